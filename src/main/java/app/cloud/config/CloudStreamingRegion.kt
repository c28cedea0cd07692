/*
 * Gson model for one streaming region that maps snake_case JSON keys to fields. The azure_name and
 * active values are private and readable only inside the class.
 */
package app.cloud.config

import com.google.gson.annotations.SerializedName

data class CloudStreamingRegion(
    @SerializedName("id") val id: String,
    @SerializedName("azure_name") private val azureName: String,
    @SerializedName("ping_endpoint") val pingEndpoint: String,
    @SerializedName("generic_name") val genericName: String,
    @SerializedName("region_name") val regionName: String,
    @SerializedName("active") private val active: Boolean = false,

    )
