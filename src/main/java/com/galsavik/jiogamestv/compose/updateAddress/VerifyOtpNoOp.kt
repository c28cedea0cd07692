/*
 * Singleton callback with an empty body, for call sites needing a no-argument action.
 */
package com.galsavik.jiogamestv.compose.updateAddress

internal object VerifyOtpNoOp : () -> Unit {
    override fun invoke() {
        // No operation needed
    }
}
