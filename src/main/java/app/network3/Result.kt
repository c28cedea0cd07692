/*
 * Outcome of a call: a value, a NetworkError, or nothing.
 */
package app.network3

sealed class Result<out T> {
    data class Success<out R>(val data: R) : Result<R>()
    data class Failure(val networkError: NetworkError) : Result<Nothing>()
    object Empty : Result<Nothing>()
}
