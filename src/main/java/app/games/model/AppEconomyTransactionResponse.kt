/*
 * Gson target for a transaction reply; callers reach only the nullable responseBuffer, and status
 * is mapped privately.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class AppEconomyTransactionResponse(
    @SerializedName("status")private val status: String? = null,
    @SerializedName("responseBuffer") val responseBuffer: TransactionResponseBuffer? = null
)
