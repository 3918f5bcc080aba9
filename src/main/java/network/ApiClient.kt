package network

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * Holder of the Retrofit ApiService. Java reaches it as `ApiClient.Provider.getService()`,
 * Kotlin as `ApiClient.service`.
 *
 * The base URL is a setting: `ApiClient.baseUrl = url` (Java `ApiClient.Provider.setBaseUrl(url)`)
 * wins, else the system property `dabb.api.baseUrl`, else [DEFAULT_BASE_URL]. The service is
 * rebuilt when the URL changes. Replies are delivered on the main thread, as on a device.
 */
class ApiClient {

    companion object Provider {
        const val DEFAULT_BASE_URL = "https://portal.example/api/live/"
        const val BASE_URL_PROPERTY = "dabb.api.baseUrl"

        private var chosenUrl: String? = null
        private var builtFor: String? = null
        private var built: ApiService? = null

        var baseUrl: String
            get() = chosenUrl ?: System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
            set(value) {
                chosenUrl = if (value.endsWith("/")) value else "$value/"
            }

        val service: ApiService
            @Synchronized get() {
                val url = baseUrl
                val current = built
                if (current != null && url == builtFor) return current
                val created = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Executor { Handler(Looper.getMainLooper()).post(it) })
                    .build()
                    .create(ApiService::class.java)
                built = created
                builtFor = url
                return created
            }

        /** The text of a refused reply: the "message" of its JSON body, else the HTTP status. */
        @JvmStatic
        fun errorText(response: Response<*>): String {
            val body = try {
                response.errorBody()?.string()
            } catch (e: Exception) {
                null
            }
            if (!body.isNullOrEmpty()) {
                try {
                    val json = JsonParser.parseString(body)
                    if (json.isJsonObject && json.asJsonObject.has("message")) {
                        return json.asJsonObject.get("message").asString
                    }
                } catch (e: Exception) {
                    // not JSON: fall back to the status line
                }
            }
            return "${response.code()} ${response.message()}".trim()
        }
    }
}
