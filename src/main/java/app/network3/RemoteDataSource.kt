/*
 * Runs a suspend network call and wraps its value or a mapped failure in a Result. getResult
 * checks connectivity first, then invokes the call and sends any caught exception through the
 * inherited toNetworkError. The other three methods delegate to getResult unchanged.
 */
package app.network3

import android.content.Context
import app.work.ExceptionHandlerFactory
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

interface RemoteDataSource : NetworkErrorMapper {
    /**
     * Wraps suspend calls with connectivity check + error mapping
     */
    suspend fun <T : Any> getResult(
        applicationContext: Context,
        call: suspend () -> T
    ): Result<T> {
        // While offline the call is never made; the failure carries code 100, kind INTERNET and a
        // fixed English message.
        if (!InternetCheck.isConnected(applicationContext)) {
            return Result.Failure(NetworkError(100, "Network Error", ErrorKind.INTERNET))
        }

        // Exceptions are caught and mapped, except cancellation, which is rethrown.
        return try {
            Result.Success(call())
        } catch (e: HttpException) {
            e.printStackTrace()
            // Receives the HTTP status message text before the exception is mapped.
            ExceptionHandlerFactory
                .create(e.message())
            Result.Failure(toNetworkError(applicationContext, e))
        } catch (e: CancellationException) {
            // This catch must stay above the Exception catch: CancellationException is an
            // Exception, so otherwise cancellation would become a Failure and the coroutine would
            // not stop.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(toNetworkError(applicationContext, e))
        }
    }

    suspend fun <T : Any> safeApiCall(applicationContext: Context, call: suspend () -> T): Result<T> =
        getResult(applicationContext, call)

    suspend fun <T : Any> safeCall(applicationContext: Context, call: suspend () -> T): Result<T> =
        getResult(applicationContext, call)

    suspend fun <T : Any> executeApiCall(applicationContext: Context, call: suspend () -> T): Result<T> =
        getResult(applicationContext, call)
}
