package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.common.response.TransactionResponse

@Keep
interface IJiopayOrderDetails {
    /**
     * Get order details
     *
     * @see [com.galsavik.jiopay.common.response.TransactionResponse]
     *
     * @param transactionResponse [TransactionResponse]
     */
    fun onOrderDetails(transactionResponse: TransactionResponse?)
}
