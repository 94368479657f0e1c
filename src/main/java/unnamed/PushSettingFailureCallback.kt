package unnamed

import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlert2DepthsActivity

/** The open-pay push request failed: the message, and a switch the member just changed goes back where it was. */
class PushSettingFailureCallback(private val activity: PocSetPushAlert2DepthsActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        PocProgressDialog.hideProgress()
        val switch = activity.binding.marketingSwitch
        val change = ViewModelProvider(activity)[PushAlertViewModel::class.java].getPushSettingResult().value
        if (change != null && change.checked == switch.isChecked) switch.isChecked = !switch.isChecked
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}
