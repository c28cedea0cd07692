/*
 * An item-and-index callback that does nothing, for rows whose selection events are not needed.
 */
package com.galsavik.jiogamestv.compose.search.ui

object RecommendedItemNoOp : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {}
}
