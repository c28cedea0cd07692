/*
 * TransactionResponseBuffer wraps a JSON response that has a status code and a MyWalletModel body,
 * both filled by Gson. equals, hashCode and toString look only at statuscode, so two buffers with
 * different bodies are equal.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class TransactionResponseBuffer(
    @SerializedName("statuscode")
    private val statuscode: String? = null
) {
    /**
     * The setter is private, so outside code can read body but not replace it; Gson sets the field
     * directly when parsing.
     */
    @SerializedName("body")
    var body: MyWalletModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionResponseBuffer) return false

        if (statuscode != other.statuscode) return false

        return true
    }

    override fun hashCode(): Int {
        return statuscode.hashCode()
    }

    override fun toString(): String {
        return "TransactionResponseBuffer(statuscode=$statuscode)"
    }
}
