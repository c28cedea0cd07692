/*
 * Adjusts the padding, spacing and width of the Leanback vertical grid and exposes the last
 * initialized grid view through gridView, which stays null until initializeGridViewHolder has run.
 */
package app.arena.ui

import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

class PaddedGridPresenter(private var focusZoomFactor: Int, private var useFocusDimmer: Boolean) :
    VerticalGridPresenter(focusZoomFactor, useFocusDimmer) {
    var gridView: VerticalGridView? = null
        private set

    override fun initializeGridViewHolder(vh: VerticalGridPresenter.ViewHolder) {
        super.initializeGridViewHolder(vh)
        gridView = vh.gridView
        // Apply padding to the grid view
        val paddingTop = gridView!!.paddingTop
        val paddingBottom = gridView!!.paddingBottom
        val paddingRight = gridView!!.paddingRight
        val paddingLeft = gridView!!.paddingLeft
        // Only the left padding is replaced, with 120 pixels; the top, right and bottom padding
        // read above are kept.
        gridView?.setPadding(120, paddingTop, paddingRight, paddingBottom)
        // Optionally, you can also set spacing between items
        gridView?.setHorizontalSpacing(4)
        gridView?.setVerticalSpacing(50)
        val gridView = vh.gridView
        // The existing layout params are changed in place so the grid fills its parent's width.
        val params = gridView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        gridView.setWindowAlignment(3)
    }
}
