package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kvp.jjy.MispAndroid320.R
import mvvm.poc.setting.bottomsheet.CollectPushAlarmBottomSheetBinding

/**
 * Bottom sheet that explains the phone's notification setting and opens it.
 */
class PhoneAlarmBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CollectPushAlarmBottomSheetBinding.inflate(inflater, container, false)
        binding.setDescTxt(getString(R.string.poc_set_push_alerts_phone_alarm_desc))
        binding.doneButton.setOnClickListener {
            LogUtils2.openNotificationSettings(requireActivity())
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = PhoneAlarmBottomSheet()
    }
}
