package analytics

/**
 * How a native game's download or update ended; stored by name as the event's status.
 */
enum class TrackingStatus {
    Success,
    Failed
}
