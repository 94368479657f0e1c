package unnamed

import kvp.jjy.MispAndroid320.poc.main.setting.PocSettingActivity

/** The password setup or change was given up: the settings screen records it. */
class PocEventHandler2(private val activity: PocSettingActivity) : (PasswordTrackingEvent) -> Unit {
    override fun invoke(event: PasswordTrackingEvent) {
        if (!activity.isFinishing) Analytics.track(event)
    }
}
