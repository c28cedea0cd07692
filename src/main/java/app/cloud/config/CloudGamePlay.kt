/*
 * Gson model holding the provider list read from the service_providers JSON key.
 */
package app.cloud.config

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CloudGamePlay(
    @SerializedName("service_providers") val serviceProviders: ArrayList<CloudServiceProviders> = arrayListOf(),
)
