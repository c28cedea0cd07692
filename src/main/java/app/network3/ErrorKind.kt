package app.network3

/**
 * NetworkError falls back to HTTP when no kind is passed.
 */
enum class ErrorKind {
    SERVER,          // Backend error with message
    INTERNET,        // No internet connection
    HTTP,            // Generic HTTP error
    IO,              // IO failure
    SOCKET_TIMEOUT,  // Socket timeout
    RESPONSE_PARSING,// JSON or body parsing issue
    UNKNOWN          // Uncategorized
}
