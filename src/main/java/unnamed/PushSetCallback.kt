package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlertsActivity
import mvvm.poc.setting.PushType

/** A push service was set: the screen confirms the new state of that service. */
class PushSetCallback(
    private val serviceType: String,
    private val activity: PocSetPushAlertsActivity
) : (PushAlertState) -> Unit {
    override fun invoke(state: PushAlertState) {
        PocProgressDialog.hideProgress()
        val on = state.isOn(serviceType)
        when (serviceType) {
            "optTerm" -> {
                activity.marketingAgreed = on
                activity.viewBinding.marketingSwitch.isChecked = on
                if (on) activity.updatePushType(PushType.MARKETING)
            }
            "whdschd" -> {
                activity.viewBinding.withdrawSwitch.isChecked = on
                activity.updatePushType(PushType.WITHDRAW, on)
            }
            else -> activity.updatePushAlertsUi(on)
        }
    }
}
