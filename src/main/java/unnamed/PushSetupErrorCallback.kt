package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlertsActivity

/** Recording the marketing consent failed: the message, and the marketing switch turned back off. */
class PushSetupErrorCallback(private val activity: PocSetPushAlertsActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        PocProgressDialog.hideProgress()
        activity.viewBinding.marketingSwitch.isChecked = false
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}
