package unnamed

import mvvm.poc.alerts.AlertsActivity

/**
 * The member's push services: the inbox's banner invites to the first service that is off
 * (0 payment date, 1 benefit (marketing), 2 card use); with all on there is none.
 */
class OnBenefitSuccess(private val activity: AlertsActivity) : (PushAlertState) -> Unit {
    override fun invoke(state: PushAlertState) {
        val banner = listOf("payDtPush", "optTerm", "authSms").indexOfFirst { !state.isOn(it) }
        activity.binding.bannerItem = banner
        activity.binding.setIsShowTopSpace(banner >= 0)
        if (banner >= 0) activity.binding.ivHeaderImage.show() else activity.binding.ivHeaderImage.hide()
        if (!state.isOn("csPush")) {
            activity.binding.rlNotAllowPush.show()
            activity.binding.btnSetPush.show()
        }
    }
}
