/*
 * Wrapper for API call results in three states. Each instance records its creation time in
 * timeStamp.
 */
package app.common.data

// Generic ApiResult with timestamp auto-set
sealed class ApiResult<out T>(
     open val data: T? = null,
     open val message: String? = null,
     open val responseCode: Int? = null,
    val timeStamp: Long = System.currentTimeMillis()
) {
    data class Success<T>(override val data: T,) :
        ApiResult<T>(data )

    /**
     * Loading leaves data, message and responseCode null.
     */
    class Loading<T> : ApiResult<T>()

    /**
     * Carries the message and HTTP code. BaseApiResponse uses -1 for failures where no response
     * arrived.
     */
    data class Error<T>(
        override val message: String,
        override val responseCode: Int,
        override val data : T? = null
    ) : ApiResult<T>(data, message, responseCode)
}
