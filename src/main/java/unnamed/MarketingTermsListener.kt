package unnamed

import mvvm.poc.setting.PocSetPushAlertsActivity

/** The answer to the marketing terms: consent is recorded, then the marketing push is turned on. */
class MarketingTermsListener(private val activity: PocSetPushAlertsActivity) : MarketingTermsDialog.Listener {
    override fun onResult(agreed: Boolean) {
        if (agreed) {
            activity.requestOptTerm { activity.requestSetService("optTerm", true) }
        } else {
            activity.viewBinding.marketingSwitch.isChecked = false
        }
    }
}
