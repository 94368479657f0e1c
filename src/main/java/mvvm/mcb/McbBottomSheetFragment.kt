package mvvm.mcb

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.mcb.McbChangePaymentCardFragment
import kvp.jjy.MispAndroid320.poc.mcb.McbChargeFragment
import kvp.jjy.MispAndroid320.poc.mcb.McbProc
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.McbMainViewModel

/**
 * The transit card menu of McbActivity: the card on the phone (number, pay type, balance) and its
 * services (charge, auto charge, change payment card), or the connect button when no card is written.
 * Connecting starts the issue (charge amount, then payment). Closing the sheet without opening a
 * screen closes the activity.
 */
class McbBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: McbMainViewModel by viewModels()
    private var opened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBottomSheetMcbBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val data = McbProc(requireActivity()).loadMcbData()
        viewModel.setLinkedCard(data)
        val service = binding.mcbServiceLayout
        service.textView1.text = getString(R.string.mcb_balance, data?.balance ?: "0")
        service.textView2.text = getString(R.string.mcb_now_charge_title2)
        service.textView3.text = getString(R.string.mcb_auto_charge)
        service.textView4.text = getString(R.string.mcb_change_payment_card)
        service.relativeLayout1.setOnClickListener { open(1002) }
        service.relativeLayout2.setOnClickListener { open(1003) }
        service.relativeLayout3.setOnClickListener { open(1005) }
        viewModel.connectRequest.observe(viewLifecycleOwner) { requested ->
            if (requested == true) {
                viewModel.connectRequest.value = false
                open(1001)
            }
        }
        return binding.root
    }

    private fun open(startIndex: Int) {
        opened = true
        val args = bundleOf("start_index" to startIndex, "PREF_KEY_MCB_CARD_NO" to viewModel.mcbData.value?.mcbCardNo)
        val fragment = if (startIndex == 1005) McbChangePaymentCardFragment() else McbChargeFragment.newInstance()
        Utilities.replaceFragment(activity, fragment, args, false, false, false, fragment.javaClass.simpleName)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!opened) activity?.finish()
    }

    companion object {
        const val TAG = "McbBottomSheetFragment"
    }
}
