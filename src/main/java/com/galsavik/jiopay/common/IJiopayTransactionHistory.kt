package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.TransactionHistory

@Keep
interface IJiopayTransactionHistory {
    /**
     * Get transaction history
     *
     * @see [com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.TransactionHistory]
     *
     * @param transactionHistory Transaction History
     */
    fun onTransactionHistory(transactionHistory: TransactionHistory?)
}
