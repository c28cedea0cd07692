/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import kotlin.jvm.internal.Lambda

internal object ButtonHolderNoOpBoolean4 : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
