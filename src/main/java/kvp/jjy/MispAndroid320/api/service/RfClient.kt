package kvp.jjy.MispAndroid320.api.service

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * RfService 를 만든다. 호출부가 부르는 네 이름은 모두 createService 로 간다.
 */
object RfClient {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun createService(baseUrl: String): RfService = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
        // 응답 콜백은 안드로이드에서처럼 메인 스레드에서 받는다
        .callbackExecutor { mainHandler.post(it) }
        .build()
        .create(RfService::class.java)

    fun getService(baseUrl: String): RfService = createService(baseUrl)

    fun getApiService(baseUrl: String): RfService = createService(baseUrl)

    fun newService(baseUrl: String): RfService = createService(baseUrl)
}
