package unnamed

import mvvm.poc.alerts.AlertsActivity

/** The push services could not be read: no setting banner. */
class OnBenefitError(private val activity: AlertsActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        AppLogger.log("AlertsActivity", "benefit request failed $message")
        activity.binding.bannerItem = -1
        activity.binding.ivHeaderImage.hide()
    }
}
