package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.PurchaseHistory

@Keep
interface IJiopayPurchaseTransactionHistory {
    /**
     * Get purchase transaction history.
     *
     * @see [com.galsavik.jiopay.transaction.history.presentation.viewmodel.model.PurchaseHistory]
     *
     * @param purchaseHistory Purchase history
     */
    fun onPurchaseTransactionHistory(purchaseHistory: PurchaseHistory?)
}
