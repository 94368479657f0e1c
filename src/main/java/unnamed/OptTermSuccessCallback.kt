package unnamed

import kotlin.jvm.internal.Ref
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlertsActivity

/**
 * Result of the push settings lookup: shows each service's state on its switch, and the card
 * rows when the lookup asked for the card ("baro") service.
 */
class OptTermSuccessCallback(
    private val serviceCode: Ref.ObjectRef<String>,
    private val activity: PocSetPushAlertsActivity
) : (PushAlertState) -> Unit {
    override fun invoke(state: PushAlertState) {
        PocProgressDialog.hideProgress()
        activity.alertState = state
        activity.marketingAgreed = state.isOn("optTerm")
        activity.viewBinding.marketingSwitch.isChecked = state.isOn("optTerm")
        activity.viewBinding.stockSwitch.isChecked = state.isOn("stock")
        activity.viewBinding.withdrawSwitch.isChecked = state.isOn("whdschd")
        if (serviceCode.element.contains("|baro")) {
            activity.updateCardSection(state.isOn("baro"))
        }
    }
}
