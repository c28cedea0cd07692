/*
 * Extends VerticalGridPresenter to apply an optional item spacing to each grid it sets up, and
 * keeps the latest grid view so callers can reach it afterwards.
 */
package app.leaderboard.ui

import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

class LeaderboardPresenter(focusZoomFactor: Int, useFocusDimmer: Boolean) :
    VerticalGridPresenter(focusZoomFactor, useFocusDimmer) {
    private var itemSpacing = -1
    private var gridView: VerticalGridView? = null

    fun setItemSpacing(itemSpacing: Int) {
        this.itemSpacing = itemSpacing
    }

    override fun initializeGridViewHolder(holder: VerticalGridPresenter.ViewHolder?) {
        if (itemSpacing >= 0) {
            holder?.gridView?.setItemSpacing(this.itemSpacing)
        }
        super.initializeGridViewHolder(holder)
        // Only the most recently initialised holder's grid is kept; each call overwrites the
        // earlier one.
        gridView = holder?.gridView
    }

    fun getGridView(): VerticalGridView? {
        return gridView
    }
}
