package kr.co.renvavia.sdk.net

import android.os.Handler
import android.os.Looper
import kr.co.renvavia.sdk.RenvaViaPlatform
import kr.co.renvavia.sdk.common.utils.Utility
import kr.co.renvavia.sdk.net.models.AccessTokenVO
import kr.co.renvavia.sdk.net.models.FileVO
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The SDK's API on RenvaViaPlatform.domain. Answers reach the callback on the main thread: a 401 as
 * onAccessTokenExpired, another HTTP error as onError, no answer as onFailure.
 */
open class BasicDataInterface {

    interface Api {
        @FormUrlEncoded
        @POST("srv/api/token/access")
        fun getAccessToken(@FieldMap params: Map<String, String>): Call<ResponseList<AccessTokenVO>>

        @FormUrlEncoded
        @POST("srv/api/token/refresh")
        fun getRefreshAccessToken(@FieldMap params: Map<String, String>): Call<ResponseList<AccessTokenVO>>

        @Multipart
        @POST("srv/api/file/upload")
        fun uploadImage(@Header("Authorization") authorization: String, @Part file: MultipartBody.Part?): Call<ResponseList<FileVO>>
    }

    abstract class ResponseCallback<T> {
        abstract fun onSuccess(response: T?)
        abstract fun onError()
        abstract fun onFailure(t: Throwable?)
        abstract fun onAccessTokenExpired(resultCode: Int?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var baseUrl: String? = null
    private var service: Api? = null

    protected val api: Api
        get() {
            val url = Utility.getInternetProtocol(RenvaViaPlatform.domain) + RenvaViaPlatform.domain + "/"
            if (service == null || url != baseUrl) {
                baseUrl = url
                service = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor { mainHandler.post(it) }
                    .build().create(Api::class.java)
            }
            return service!!
        }

    protected fun <T> enqueue(call: Call<T>, callback: ResponseCallback<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                when {
                    response.code() == 401 -> callback.onAccessTokenExpired(response.code())
                    response.isSuccessful -> callback.onSuccess(response.body())
                    else -> callback.onError()
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
