/*
 * Singleton callback that receives a focus flag and discards it.
 */
package com.galsavik.jiogamestv.compose.subscription

internal object UpgradePlansRowUpgradePlanNoop : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
