package mvvm.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kvp.jjy.MispAndroid320.R

/**
 * How a member changes the registered name: the current name, then the steps.
 */
class MemberNameChangeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MemberNameChangeDialogBinding.inflate(inflater, container, false)
        binding.msgBigText.text = getString(R.string.member_name_change_title, requireArguments().getString(ARG_NAME).orEmpty())
        binding.confirm.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val TAG = "MemberNameChangeDialog"
        private const val ARG_NAME = "name"

        @JvmStatic
        fun newInstance(name: String) = MemberNameChangeDialog().apply { arguments = bundleOf(ARG_NAME to name) }
    }
}
