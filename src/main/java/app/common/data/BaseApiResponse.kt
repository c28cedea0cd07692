/*
 * Runs a Retrofit suspend call and converts its outcome into an ApiResult. A successful response
 * with a body becomes Success. A successful response with an empty body, an HTTP error or a thrown
 * exception becomes Error, with a prefixed message and either the HTTP code or -1.
 */
package app.common.data

import android.util.Log
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseApiResponse {
    /**
     * Throws only to propagate coroutine cancellation. Every other outcome, including network failure, becomes an ApiResult.
     */
    suspend fun <T> safeApiCall(
        apiCall: suspend () -> Response<T>
    ): ApiResult<T> {
        try {
            val response = apiCall()


            if (response.isSuccessful) {
                val body: T? = response.body()
                Log.d("TAG", "safeApiCall: "+body)
                // A 2xx response with a null body falls through to the error path below.
                body?.let {
                    // body is smart-cast to T (non-null) here, and Success<T> accepts T
                    return ApiResult.Success(data = it)
                }
            }


            Log.d("TAG", "safeApiCall:36 "+response.code())
            return try {
                // string() consumes the error body, so it can be read only once.
                val errText: String? = response.errorBody()?.string()
                // The JSONObject round trip throws on text that is not JSON, and the catch below
                // turns that into an Error with the parse message. With no error body, content is
                // empty.
                val content = errText?.let { JSONObject(it).toString() } ?: ""
                Log.d("TAG", "safeApiCall:39 "+content)
                error("${response.code()} ${content}", response.code())
            } catch (ex: Exception) {
                Log.d("TAG", "safeApiCall:44 "+ex.message)
                error(ex.message ?: ex.toString(), response.code())
            }

        } catch (e: Throwable) {
            // Rethrown so that cancelling the calling coroutine is not reported as an API error.
            if (e is CancellationException) throw e
            // network / unexpected errors
            e.printStackTrace()
            Log.d("TAG", "safeApiCall:52 "+e.message)
            // IOException covers connection and timeout failures. Code -1 marks that no HTTP
            // response exists.
            if (e is IOException) return error("check network", -1)
            return error(e.message ?: e.toString(), -1)
        }
    }



    private fun <T> error(errorMessage: String,code: Int): ApiResult<T> {
        // Every message gets this prefix, for example "Api call failed 404 {...}".
        return ApiResult.Error("Api call failed $errorMessage", code)
    }
}
