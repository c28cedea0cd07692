package analytics

/**
 * Whether a screen opened by a deep link was opened fresh (NEW) or was already open (OLD); stored
 * by name with the deep-link event.
 */
enum class ScreenStatus {
    NEW,
    OLD
}
