/*
 * Gson model of one wallet ledger transaction; amounts and post-transaction balances are lists of
 * CurrentBalance, empty by default, while the account, activity type and policy id are kept
 * private.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class LedgerEntries(
    @SerializedName("AccountID")
    private val AccountID: String? = null,

    @SerializedName("txn_amount")
    val txnAmount : ArrayList<CurrentBalance> = arrayListOf(),

    @SerializedName("transaction_type")
    val transactionType : String? = null,

    @SerializedName("bal_after_txn")
    val balAfterTxn : ArrayList<CurrentBalance> = arrayListOf(),

    @SerializedName("timestamp")
    val timestamp: String? = null,

    @SerializedName("activity_type")
    private val activityType : String? = null,

    @SerializedName("policy_id")
    private val policyId : String? = null,

    @SerializedName("policy_description")
    val policyDescription : ArrayList<String> = arrayListOf()
)
