/*
 * One failure from a network call: code, display message and category.
 */
package app.network3

data class NetworkError(
    val errorCode: Int,
    val errorMessage: String,
    val errorKind: ErrorKind = ErrorKind.HTTP
)
