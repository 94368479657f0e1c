package mvvm.poc.main.cardedit

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/** Request bodies of the card edit screen. */
object ApiClient {
    private val gson = Gson()

    /** The map as a JSON request body. */
    @JvmStatic
    fun toRequestBody(params: Map<String, Any>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params))
}
