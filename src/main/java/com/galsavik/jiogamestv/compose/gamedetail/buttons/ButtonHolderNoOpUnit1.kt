/*
 * Zero-argument callback that does nothing, for places where a handler is required.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import kotlin.jvm.internal.Lambda

internal object ButtonHolderNoOpUnit1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
