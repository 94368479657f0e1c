package unnamed

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlert2DepthsActivity

/**
 * Result of the open-pay push lookup ("1") or change ("2"): the switch shows the service's state,
 * and a change is confirmed in a dialog.
 */
class PushSettingSuccessCallback(
    private val svcCd: String,
    private val activity: PocSetPushAlert2DepthsActivity,
    private val prcsCd: String
) : (PushAlertState) -> Unit {
    override fun invoke(state: PushAlertState) {
        PocProgressDialog.hideProgress()
        val on = state.isOn(svcCd)
        activity.binding.marketingSwitch.isChecked = on
        if ("2" == prcsCd) {
            AlertDialogBuilder()
                .setTitle(activity.getString(if (on) R.string.poc_set_push_alerts_openpay_card_on_title else R.string.poc_set_push_alerts_openpay_card_off_title))
                .setMessage(activity.getString(if (on) R.string.poc_set_push_alerts_openpay_card_on_desc else R.string.poc_set_push_alerts_openpay_card_off_desc))
                .show(activity)
        }
    }
}
