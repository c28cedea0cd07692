/*
 * Callback object that, when invoked, simply runs the wrapped payment action.
 */
package com.galsavik.jiogamestv.compose.updateAddress

internal class DoPaymentCallback(
    private val doPayment: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        doPayment()
    }
}
