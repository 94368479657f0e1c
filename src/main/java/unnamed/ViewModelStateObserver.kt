package unnamed

import androidx.lifecycle.Observer
import mvvm.poc.setting.PocSetPushAlertsActivity
import mvvm.poc.setting.PushType

/**
 * A switch of the push settings screen changed. Turning marketing on without consent first shows
 * the marketing terms; every other change is sent to the server.
 */
class ViewModelStateObserver(private val activity: PocSetPushAlertsActivity) : Observer<PushAlertViewModel.SwitchChange> {
    override fun onChanged(value: PushAlertViewModel.SwitchChange) {
        when (value.type) {
            PushType.MARKETING ->
                if (value.checked && !activity.marketingAgreed) activity.showMarketingTerms()
                else activity.requestSetService("optTerm", value.checked)
            PushType.STOCK -> activity.requestSetService("stock", value.checked)
            PushType.WITHDRAW -> activity.requestSetService("whdschd", value.checked)
            else -> Unit
        }
    }
}
