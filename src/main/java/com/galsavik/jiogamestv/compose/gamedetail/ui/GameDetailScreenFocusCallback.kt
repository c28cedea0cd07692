/*
 * A focus callback that accepts a flag and ignores it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

internal object GameDetailScreenFocusCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
