package unnamed

import com.google.android.material.tabs.TabLayout
import mvvm.poc.alerts.AlertsActivity

/** A tab of the inbox was chosen: its filter applies and paging restarts. */
class TabSelectedListener(private val activity: AlertsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.styleTab(tab, true)
        activity.currentFilter = tab.tag as? String ?: AlertsActivity.ALERTS_ALLLIST
        activity.shownCount = activity.pageSize
        activity.applyFilter()
        activity.refreshVisibleList()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        activity.styleTab(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
