/*
 * A shared callback for a details model and an index that does nothing, for callers that must pass
 * a handler but ignore the event.
 */
package com.galsavik.jiogamestv.compose.search.ui

import com.galsavik.jiogamestv.models.homepage.DetailsModel

object DetailsModelNoOp : (DetailsModel, Int) -> Unit {
    override fun invoke(p1: DetailsModel, p2: Int) {}
}
