package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import mvvm.poc.membership.MembershipDialogBinding

/**
 * The membership dialog: the member's membership cards in a pager, each with its QR panel.
 */
class MembershipDialog : DialogFragment() {

    val memberItemList = MutableLiveData<List<MemberItem>>(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MembershipDialogBinding.inflate(inflater, container, false)
        binding.setMembershipDialog(this)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        binding.pagerIndicator.setViewPager2(binding.subLayout)
        return binding.root
    }

    fun onCloseClick() {
        dismiss()
    }

    companion object {
        const val TAG = "MembershipDialog"

        @JvmStatic
        fun newInstance(items: List<MemberItem>) = MembershipDialog().apply {
            memberItemList.value = items
        }
    }
}
