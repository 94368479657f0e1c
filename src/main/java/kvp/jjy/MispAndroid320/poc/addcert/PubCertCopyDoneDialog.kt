package kvp.jjy.MispAndroid320.poc.addcert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import mvvm.poc.PubCertCopyDoneDialogBinding

/**
 * "Certificate copied" dialog; confirming runs the caller's next step.
 */
class PubCertCopyDoneDialog : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PubCertCopyDoneDialogBinding.inflate(inflater, container, false)
        binding.confirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(onConfirm: () -> Unit) = PubCertCopyDoneDialog().apply { this.onConfirm = onConfirm }
    }
}
