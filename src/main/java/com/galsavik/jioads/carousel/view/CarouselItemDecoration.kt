/*
 * Spaces carousel cells in pixels: top 16, bottom 12, right 12, and left 12 for every cell but the
 * first.
 */
package com.galsavik.jioads.carousel.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CarouselItemDecoration : RecyclerView.ItemDecoration() {
    val spacing = 12

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The first adapter position sits flush with the list's left edge.
        outRect.left = if (position == 0) 0 else spacing
        outRect.top = spacing + 4
        outRect.bottom = +spacing
        outRect.right = spacing
    }
}
