package kr.co.renvavia.sdk.net

import android.content.Context
import kr.co.renvavia.sdk.common.preference.BasePreference
import kr.co.renvavia.sdk.net.models.AccessTokenVO
import kr.co.renvavia.sdk.net.models.FileVO
import okhttp3.MultipartBody

class DataInterface private constructor() : BasicDataInterface() {

    companion object {
        private var instance: DataInterface? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DataInterface? {
            if (instance == null) instance = DataInterface()
            return instance
        }
    }

    fun getAccessToken(context: Context, params: Map<String, String>?, callback: ResponseCallback<ResponseList<AccessTokenVO>>) {
        enqueue(api.getAccessToken(params ?: emptyMap()), callback)
    }

    fun getRefreshAccessToken(context: Context, params: Map<String, String>?, callback: ResponseCallback<ResponseList<AccessTokenVO>>) {
        enqueue(api.getRefreshAccessToken(params ?: emptyMap()), callback)
    }

    /** Sends the image with the access token kept by BasePreference. */
    fun uploadImageData(context: Context?, filePart: MultipartBody.Part?, callback: ResponseCallback<ResponseList<FileVO>>) {
        enqueue(api.uploadImage("Bearer " + BasePreference.getAccessToken(), filePart), callback)
    }
}
