/*
 * Turns exceptions thrown by Retrofit calls into NetworkError values. toNetworkError sorts by
 * exception type and hands HTTP errors to toHttpNetworkError, which reads the status code and the
 * JSON error body. Both are default methods, so any implementer gets them as they are. A Context
 * is needed only to load localized messages. Codes 101 to 105 mark local failures, while errors
 * built from a response carry its HTTP status code.
 */
package app.network3

import android.content.Context
import android.util.Log
import com.example.jiolivsample.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.SocketTimeoutException

interface NetworkErrorMapper {
    fun toHttpNetworkError(applicationContext: Context, error: HttpException): NetworkError {

        // A missing response gives code 101 and no HTTP status.
        val errorResponse = error.response()
            ?: return NetworkError(101, applicationContext.getString(R.string.network_error_no_response))

        // 🔐 UNAUTHORIZED (401)
        if (error.code() == 401) {
            // A 401 is checked before the body is read, so its body is ignored and the message is
            // this fixed string rather than a resource string.
            return NetworkError(401, "INVALID_USER")
        }

        // string() consumes the body stream, so it can be read only once here; a null or blank
        // body gives code 102.
        val errorBody = errorResponse.errorBody()?.string()
        if (errorBody.isNullOrBlank()) {
            return NetworkError(102, applicationContext.getString(R.string.network_error_no_error_body))
        }

        // JSONObject throws JSONException when the body is not a JSON object, such as an HTML
        // error page, and that lands in the catch below.
        return try {
            val errorResponseJson = JSONObject(errorBody)
            Log.d(
                "FailureHandler",
                "Error body = $errorResponseJson"
            )

            // "errors" wins over "message": {"errors":"A","message":"B"} yields "A".
            when {
                errorResponseJson.has("errors") -> {
                    // 400 with {"errors":"Bad token"} becomes NetworkError(400, "Bad token",
                    // SERVER).
                    if (errorResponseJson.opt("errors") is String) {
                        NetworkError(
                            errorCode = error.code(),
                            errorMessage = errorResponseJson.optString("errors"),
                            errorKind = ErrorKind.SERVER
                        )
                    } else if (errorResponseJson.opt("errors") is JSONObject) {
                        // Nested form: {"errors":{"errors":"Expired"}} yields "Expired"; if the
                        // inner key is missing, optString gives an empty string.
                        NetworkError(
                            errorCode = error.code(),
                            errorMessage = errorResponseJson.optJSONObject("errors")
                                ?.optString("errors")
                                ?: applicationContext.getString(R.string.network_error_wrong_error_body),
                            errorKind = ErrorKind.SERVER
                        )
                    } else {
                        // An "errors" value that is an array, number or null is not understood, so
                        // the category falls back to HTTP.
                        NetworkError(
                            errorCode = error.code(),
                            errorMessage = applicationContext.getString(R.string.network_error_wrong_error_body),
                            errorKind = ErrorKind.HTTP
                        )
                    }
                }

                // {"message":"Not found"} with status 404 becomes NetworkError(404, "Not found",
                // SERVER).
                errorResponseJson.has("message") -> {
                    NetworkError(
                        errorCode = error.code(),
                        errorMessage = errorResponseJson.optString("message"),
                        errorKind = ErrorKind.SERVER
                    )
                }

                else -> NetworkError(
                    errorCode = error.code(),
                    errorMessage = applicationContext.getString(R.string.network_error_wrong_error_body),
                    errorKind = ErrorKind.HTTP
                )
            }

        } catch (e: JSONException) {
            // Keeps the HTTP status code but marks the body as unparseable.
            NetworkError(
                errorCode = error.code(),
                errorMessage = applicationContext.getString(R.string.network_error_response_parsing),
                errorKind = ErrorKind.RESPONSE_PARSING
            )
        }
    }

    fun toNetworkError(applicationContext: Context, error: Throwable): NetworkError {
        // Order matters: SocketTimeoutException is an IOException, so it must be matched first or
        // it would get code 104 instead of 103.
        return when (error) {
            is HttpException -> toHttpNetworkError(applicationContext, error)

            is SocketTimeoutException -> NetworkError(
                errorCode = 103,
                errorMessage = applicationContext.getString(R.string.network_error_socket_connection_failure),
                errorKind = ErrorKind.SOCKET_TIMEOUT
            )

            is java.io.IOException -> NetworkError(
                errorCode = 104,
                errorMessage = applicationContext.getString(R.string.network_error_io_exception),
                errorKind = ErrorKind.IO
            )

            else -> NetworkError(
                errorCode = 105,
                errorMessage = applicationContext.getString(R.string.network_error_unknown),
                errorKind = ErrorKind.UNKNOWN
            )
        }
    }
}
