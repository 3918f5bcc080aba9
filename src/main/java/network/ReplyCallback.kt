package network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The pattern of the app's Retrofit callbacks: a reply's parsed body goes to [onBody]; a refused
 * reply, an empty body or a failed call gives its error text to [onError].
 */
open class ReplyCallback<T>(
    private val onBody: (T) -> Unit,
    private val onError: (String) -> Unit
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onBody(body)
        } else {
            onError(ApiClient.errorText(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(t.message ?: t.toString())
    }
}
