/*
 * Gson model for one service provider: its name, its maintenance flag and texts, switches for fast
 * ping, network UI elements and MQTT, and its streaming regions. The maintenance title is private,
 * so only the maintenance body can be read outside the class.
 */
package app.cloud.config

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CloudServiceProviders(
    @SerializedName("name") val name: String,
    @SerializedName("under_maintenance") val underMaintenance: Boolean = false,
    @SerializedName("fast_ping") val fastPing: Boolean = false,
    @SerializedName("enable_network_ui_elements")
    val enableNetworkUI: Boolean = false,
    @SerializedName("regions") val regions: ArrayList<CloudStreamingRegion>,
    @SerializedName("maintenance_title") private val maintenanceTitle: String,
    @SerializedName("maintenance_body") val maintenanceBody: String,
    @SerializedName("enable_MQTT") val enable_MQTT: Boolean = false,
)
