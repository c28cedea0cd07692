/*
 * Singleton callback that accepts a focus flag and ignores it.
 */
package com.galsavik.jiogamestv.compose.subscription

internal object SubscriptionPlansRowFocusNoop : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
