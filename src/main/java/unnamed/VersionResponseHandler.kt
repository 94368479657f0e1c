package unnamed

import android.app.Activity
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.poc.main.setting.PocSettingActivity
import retrofit2.Response

/** Answer of the explicit version check: the version is kept, and the update dialog shown. */
class VersionResponseHandler(
    private val settings: PocSettingActivity,
    private val activity: Activity
) : ResponseCallback<ResponseVO<VersionResult>> {
    override fun onResponse(response: Response<ResponseVO<VersionResult>>?, code: Int) {
        response?.body()?.data?.let { VersionCheckHandler(settings).invoke(it) }
        settings.showAppUpdateDialog(activity)
    }

    override fun onFailure(response: Response<ResponseVO<VersionResult>>?, message: String, code: Int) {
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}
