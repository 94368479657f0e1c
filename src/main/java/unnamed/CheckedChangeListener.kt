package unnamed

import mvvm.data.PushMsgData
import mvvm.poc.alerts.AlertsActivity

/** A row's delete check changed: the selection follows, and delete is enabled while it is not empty. */
class CheckedChangeListener(private val activity: AlertsActivity) : (PushMsgData, Boolean) -> Unit {
    override fun invoke(item: PushMsgData, checked: Boolean) {
        if (checked) {
            if (!activity.selectedMsgs.contains(item)) activity.selectedMsgs.add(item)
        } else {
            activity.selectedMsgs.remove(item)
        }
        activity.binding.btnAlertsConfirm.isEnabled = activity.selectedMsgs.isNotEmpty()
    }
}
