/*
 * Holds one region's ping endpoint and names, with mutable ping values defaulting to -1.
 */
package app.cloud.config

data class CloudFastPing(
    val id: String = "",
    val pingEndpoint: String = "",
    val genericName: String = "",
    var slowPing: Long = -1,
    var fastPing: Long = -1,
    val regionName: String
)
