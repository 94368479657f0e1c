package unnamed

import kvp.jjy.MispAndroid320.poc.main.setting.PocSettingActivity

/** The latest version: kept by the settings screen and shown next to the installed one. */
class VersionCheckHandler(private val activity: PocSettingActivity) : (VersionResult) -> Unit {
    override fun invoke(result: VersionResult) {
        val latest = result.appVersion.orEmpty()
        activity.latestVersion = if (latest.isNotEmpty() && latest != activity.binding.versionText.text.toString()) latest else ""
    }
}
