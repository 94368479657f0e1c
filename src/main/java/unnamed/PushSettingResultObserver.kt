package unnamed

import androidx.lifecycle.Observer
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.setting.PocSetPushAlert2DepthsActivity

/** The open-pay push switch changed: the change is sent to the server. */
class PushSettingResultObserver(private val activity: PocSetPushAlert2DepthsActivity) : Observer<PushAlertViewModel.SwitchChange> {
    override fun onChanged(value: PushAlertViewModel.SwitchChange) {
        PocProgressDialog.showProgress(activity)
        activity.requestPushSetting("2", "openPayPush", value.checked)
    }
}
