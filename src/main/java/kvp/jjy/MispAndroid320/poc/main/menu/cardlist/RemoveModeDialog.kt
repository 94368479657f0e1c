package kvp.jjy.MispAndroid320.poc.main.menu.cardlist

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mobeta.android.dslv.DragSortController
import kvp.jjy.MispAndroid320.R

/**
 * Choice of how a card is removed from the card list: by tapping it or by flinging it.
 */
class RemoveModeDialog : DialogFragment() {

    interface RemoveOkListener {
        fun onRemoveOkClick(removeMode: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val modes = intArrayOf(DragSortController.CLICK_REMOVE, DragSortController.FLING_REMOVE)
        var chosen = requireArguments().getInt(ARG_MODE)
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(R.array.remove_mode_labels, modes.indexOf(chosen)) { _, which -> chosen = modes[which] }
            .setPositiveButton(R.string.button_ok) { _, _ -> (activity as? RemoveOkListener)?.onRemoveOkClick(chosen) }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }

    companion object {
        private const val ARG_MODE = "removeMode"

        @JvmStatic
        fun newInstance(removeMode: Int) = RemoveModeDialog().apply {
            arguments = Bundle().apply { putInt(ARG_MODE, removeMode) }
        }
    }
}
