/*
 * Key callback for the rows; it ignores both arguments and returns Unit.
 */
package com.galsavik.jiogamestv.compose.search.ui

internal object ItemKeyFunction : (Any, Int) -> Unit {
    override fun invoke(item: Any, index: Int) {}
}
