package kr.co.renvavia.sdk.ui.activity.advertise

import android.content.Context
import kr.co.renvavia.sdk.common.presenter.BaseContract
import kr.co.renvavia.sdk.net.models.AccessTokenVO
import okhttp3.MultipartBody

interface AdvertiseContract {

    interface View : BaseContract.View {
        fun onAccessToken(data: AccessTokenVO?)
        fun onRefreshAccessToken(data: AccessTokenVO?)
        fun showAdErrorPopup(message: String?)
        fun startImageUploadSuccess(json: String)
        fun startImageUploadFailed(json: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getAccessToken(context: Context, params: Map<String, String>?)
        fun getRefreshAccessToken(context: Context, params: Map<String, String>?)
        fun startImageUpload(context: Context?, filePart: MultipartBody.Part?)
    }
}
