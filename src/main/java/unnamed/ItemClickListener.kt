package unnamed

import mvvm.data.PushMsgData
import mvvm.poc.alerts.AlertsActivity

/** A message row was tapped: the inbox opens it. */
class ItemClickListener(private val activity: AlertsActivity) : (PushMsgData) -> Unit {
    override fun invoke(item: PushMsgData) {
        activity.dispatchOnItemClick(item)
    }
}
