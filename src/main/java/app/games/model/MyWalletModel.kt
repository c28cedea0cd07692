/*
 * Wallet response: ledgerEntries defaults to an empty list, while currentBalance stays null when
 * its key is missing; accountId and NumberOfEntries are private.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class MyWalletModel(
    @SerializedName("account_id")
    private val accountId: String? = null,

    @SerializedName("ledger_entries")
    val ledgerEntries : ArrayList<LedgerEntries> = arrayListOf(),

    @SerializedName("current_balance")
    val currentBalance : ArrayList<CurrentBalance>? = null,

    @SerializedName("NumberOfEntries")
    private val NumberOfEntries : Int? = null
)
