package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlert2DepthsActivity

/** The open-pay push request failed: the message, and the switch back where it was. */
class PushSettingFailureCallback(private val activity: PocSetPushAlert2DepthsActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        PocProgressDialog.hideProgress()
        val switch = activity.binding.marketingSwitch
        switch.isChecked = !switch.isChecked
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}
