/*
 * Callback for purchase updates, whose response may be null. Extending Serializable lets an
 * implementing object travel as a Serializable extra.
 */
package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.common.response.TransactionResponse

import java.io.Serializable

@Keep
interface IJiopayRequestPayListener : Serializable {
    /**
     * @param transactionResponse : [TransactionResponse]
     */
    fun onPurchaseUpdated(transactionResponse: TransactionResponse?)
}
