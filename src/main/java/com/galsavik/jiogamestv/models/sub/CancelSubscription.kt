/*
 * Pairs a message string with a status string for a subscription cancellation.
 */
package com.galsavik.jiogamestv.models.sub

data class CancelSubscription(
    val message: String,
    val status: String
)
