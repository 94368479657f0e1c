package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.data.PushMsgData
import mvvm.poc.alerts.AlertsActivity

/** The inbox loaded: the current tab's first page shows, or the empty view. */
class MessagesLoadedCallback(private val activity: AlertsActivity) : (List<PushMsgData>) -> Unit {
    override fun invoke(messages: List<PushMsgData>) {
        PocProgressDialog.hideProgress()
        activity.allMsgs.clear()
        activity.allMsgs.addAll(messages)
        activity.applyFilter()
        activity.refreshVisibleList()
        if (activity.filteredMsgs.isEmpty()) {
            activity.binding.rlEmptyBenefitList.show()
            activity.binding.btnShowMoreBenefit.show()
        }
    }
}
