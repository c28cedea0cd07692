/*
 * Holds a viewer count as a nullable string, so a missing count stays null.
 */
package livestream

data class LiveStreamViewerCount(
    val userCount: String?,
)
