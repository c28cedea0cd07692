/*
 * Leanback row presenter that packs rows tightly. It places the focused item on a keyline 20 %
 * across the row and overlaps rows and cards through negative margins and spacing.
 */
package com.galsavik.jiogamestv.util

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter

class GridRowPresenter (): ListRowPresenter() {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val rowViewHolder: ListRowPresenter.ViewHolder = super.createRowViewHolder(parent) as ViewHolder
        val listRowView: ListRowView = rowViewHolder?.view as ListRowView
        val gridView: HorizontalGridView = listRowView.gridView
        // With an offset of 0, the 20 % offset percent alone sets where the focused item is held.
        gridView.windowAlignment = HorizontalGridView.WINDOW_ALIGN_HIGH_EDGE
        gridView.windowAlignmentOffset = 0
        gridView.windowAlignmentOffsetPercent = 20F
        // The params are changed in place without being reassigned; the holder is new, so its
        // first layout picks them up.
        var lp = (gridView.layoutParams as LinearLayout.LayoutParams)
        lp.topMargin = -25
        lp.bottomMargin = -10
        // Negative spacing makes neighbouring cards overlap by 6 px horizontally and 15 px
        // vertically.
        gridView.horizontalSpacing = -6
        gridView.verticalSpacing = -15
        return rowViewHolder
    }
}
