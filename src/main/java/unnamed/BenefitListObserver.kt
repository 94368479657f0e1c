package unnamed

import mvvm.poc.alerts.ActivityAlertsBinding

/** A new push arrived while the inbox is open: the new-message button appears. */
class BenefitListObserver(private val binding: ActivityAlertsBinding) : (ConsumableEvent<Boolean>) -> Unit {
    override fun invoke(event: ConsumableEvent<Boolean>) {
        if (event.getContentIfNotHandled() == true) {
            binding.btnNewBenefit.show()
        }
    }
}
