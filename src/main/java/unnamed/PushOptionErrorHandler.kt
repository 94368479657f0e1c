package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlertsActivity

/** Setting a push service failed: the message, then the switches reloaded from the server. */
class PushOptionErrorHandler(private val activity: PocSetPushAlertsActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        PocProgressDialog.hideProgress()
        AlertDialogBuilder().setMessage(message).show(activity)
        activity.loadOptTerms()
    }
}
