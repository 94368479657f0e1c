package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R

/**
 * The marketing consent terms with agree and cancel; the answer goes to the listener.
 */
class MarketingTermsDialog : DialogFragment() {

    fun interface Listener {
        fun onResult(agreed: Boolean)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.poc_marketing_terms_title)
            .setMessage(R.string.poc_marketing_terms_message)
            .setPositiveButton(R.string.poc_marketing_terms_agree) { _, _ -> listener?.onResult(true) }
            .setNegativeButton(R.string.poc_marketing_terms_cancel) { _, _ -> listener?.onResult(false) }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener?.onResult(false)
    }

    companion object {
        @JvmStatic
        fun newInstance() = MarketingTermsDialog()
    }
}
