/*
 * Callback through which implementers receive an order confirmation, which may be null.
 */
package com.galsavik.jiopay.common

import androidx.annotation.Keep

import com.galsavik.jiopay.transaction.purchaseacknowledgement.presentation.viewmodel.model.OrderConfirmationResponse

@Keep
interface IJiopayOrderConfirmation {
    /**
     * Get order confirmation
     *
     * @see [com.galsavik.jiopay.transaction.purchaseacknowledgement.presentation.viewmodel.model.OrderConfirmationResponse]
     *
     * @param orderConfirmationResponse [OrderConfirmationResponse]
     */
    fun onOrderConfirmation(orderConfirmationResponse: OrderConfirmationResponse?)

}
