/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.galsavik.jiogamestv.compose.subscription

internal object SubscriptionPlansRowEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
