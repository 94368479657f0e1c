package unnamed

import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import mvvm.poc.alerts.AlertsActivity

/** Opens the new-benefit page in the sub screen. */
class NewBenefitCallback(private val activity: AlertsActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.binding.btnNewBenefit.hide()
        MoveUrlUtilities.move(activity, url, "sub")
    }
}
