/*
 * Boolean callback that ignores its argument and does nothing when called.
 */
package com.galsavik.jiogamestv.compose.home

internal object HomeTestPageBooleanCallback1 : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {

    }
}
