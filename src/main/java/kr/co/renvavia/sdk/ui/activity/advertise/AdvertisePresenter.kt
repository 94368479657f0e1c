/*
 * Connects the advertise screen's view to the shared DataInterface network layer. Each presenter
 * call starts one request and turns its callback into calls on the attached view. The token
 * requests and the image upload all follow the same pattern. Every callback first returns early
 * when the view has been detached, then routes success, a server rejection or a transport failure
 * to the matching view method. The view comes from BasePresenter, so results that arrive while no
 * view is attached are silently dropped.
 */
package kr.co.renvavia.sdk.ui.activity.advertise

import android.content.Context
import android.text.TextUtils
import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.common.presenter.BasePresenter
import kr.co.renvavia.sdk.common.utils.Logger
import kr.co.renvavia.sdk.common.utils.Utility
import kr.co.renvavia.sdk.net.BasicDataInterface
import kr.co.renvavia.sdk.net.DataInterface
import kr.co.renvavia.sdk.net.ResponseList
import kr.co.renvavia.sdk.net.models.AccessTokenVO
import kr.co.renvavia.sdk.net.models.FileVO
import okhttp3.MultipartBody

class AdvertisePresenter : BasePresenter<AdvertiseContract.View>(), AdvertiseContract.Presenter {

    /**
     * A result of 1 counts as success and hands the first entry of data to the view. Any other
     * result shows the server's error text, or the generic api_server_error string when that text
     * is null or empty.
     */
    override fun getRefreshAccessToken(context: Context, params: Map<String, String>?) {
        DataInterface.getInstance()?.getRefreshAccessToken(context, params, object : BasicDataInterface.ResponseCallback<ResponseList<AccessTokenVO>>() {
            override fun onSuccess(response: ResponseList<AccessTokenVO>?) {
                if (view == null) return

                // The indicator is stopped before branching, so it stops whether the server
                // accepted or rejected the request.
                view!!.stopIndicator()
                if (response!!.result == 1) {
                    view!!.onRefreshAccessToken(response.data?.get(0))
                } else {
                    if (!TextUtils.isEmpty(response.error)) view!!.showAdErrorPopup(response.error)
                    else view!!.showAdErrorPopup(context.getString(R.string.api_server_error))
                }
            }

            // A callback-level error and a thrown failure get the same access-token popup.
            override fun onError() {
                if (view == null) return

                view!!.showAdErrorPopup(context.getString(R.string.error_access_token))
                view!!.stopIndicator()
            }

            override fun onFailure(t: Throwable?) {
                if (view == null) return

                view!!.showAdErrorPopup(context.getString(R.string.error_access_token))
                view!!.stopIndicator()
            }

            // On an expired token only the indicator stops and no popup is shown.
            override fun onAccessTokenExpired(resultCode: Int?) {
                if (view == null) return

                view!!.stopIndicator()
            }
        })
    }

    /**
     * Follows the refresh flow above, but calls getAccessToken and reports through onAccessToken
     * instead.
     */
    override fun getAccessToken(context: Context, params: Map<String, String>?) {
        DataInterface.getInstance()?.getAccessToken(context, params, object : BasicDataInterface.ResponseCallback<ResponseList<AccessTokenVO>>() {
            override fun onSuccess(response: ResponseList<AccessTokenVO>?) {
                if (view == null) return

                view!!.stopIndicator()
                if (response!!.result == 1) {
                    view!!.onAccessToken(response.data?.get(0))
                } else {
                    if (!TextUtils.isEmpty(response.error)) view!!.showAdErrorPopup(response.error)
                    else view!!.showAdErrorPopup(context.getString(R.string.api_server_error))
                }
            }

            override fun onError() {
                if (view == null) return

                view!!.showAdErrorPopup(context.getString(R.string.error_access_token))
                view!!.stopIndicator()
            }

            override fun onFailure(t: Throwable?) {
                if (view == null) return

                view!!.showAdErrorPopup(context.getString(R.string.error_access_token))
                view!!.stopIndicator()
            }

            override fun onAccessTokenExpired(resultCode: Int?) {
                if (view == null) return

                view!!.stopIndicator()
            }
        })
    }

    /**
     * In both outcomes the whole response is serialized back to a string with
     * Utility.getStringByObject, so the view receives the result code and error as well as data.
     */
    override fun startImageUpload(context: Context?, filePart: MultipartBody.Part?) {
        DataInterface.getInstance()?.uploadImageData(context, filePart, object : BasicDataInterface.ResponseCallback<ResponseList<FileVO>>() {
            override fun onSuccess(response: ResponseList<FileVO>?) {
                if (view == null) return

                if (response!!.result == 1) { // SUCCESS
                    Logger.log(Logger.LogState.E, "testJsonString: " + Utility.getStringByObject(response))
                    view!!.startImageUploadSuccess(Utility.getStringByObject(response))
                } else { // FAILED
                    view!!.startImageUploadFailed(Utility.getStringByObject(response))
                }
            }

            override fun onError() {
                if (view == null) return

                // Context is nullable in this method, so the popup text is null when no context
                // was passed.
                view!!.showAdErrorPopup(context?.getString(R.string.network_check))
                view!!.stopIndicator()
            }

            override fun onFailure(t: Throwable?) {
                // The failure is logged before the view check, so it is recorded even after the
                // view has detached.
                Logger.log(Logger.LogState.E, "onFailure : $t")
                if (view == null) return

                view!!.showAdErrorPopup(context?.getString(R.string.network_check))
                view!!.stopIndicator()
            }

            // An expired token during an upload produces no view update at all.
            override fun onAccessTokenExpired(resultCode: Int?) {}
        })
    }
}
