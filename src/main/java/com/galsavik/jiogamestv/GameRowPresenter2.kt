/*
 * Lays out Leanback list rows whose shape depends on the presenter of each row's first item. The
 * row's grid gets one grid row per item so the entries stack, and when the item count passes a
 * per-presenter threshold the grid is shrunk to the constructor height minus a fixed margin.
 * Favourite-style rows also get edge alignment and 16dp spacing. The last created or bound grid is
 * kept so its selected position can be read, and selecting a row recolours its header title.
 */
package com.galsavik.jiogamestv

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.galsavik.jiogamestv.util.dpToPx
import app.presenter.FavoritePresenter
import app.presenter.FavouriteRecentlyPlayed
import settings.RewardCardPresenter

/**
 * height is a pixel value that is written into the grid's layout height, and zoom_factor goes to
 * ListRowPresenter as its focus zoom setting.
 */
class GameRowPresenter2(private val height: Int,zoom_factor: Int) :
    ListRowPresenter(zoom_factor) {
    /**
     * Grid of whichever row holder was created or bound most recently; with several rows, the
     * earlier ones are overwritten.
     */
    private var gridView: HorizontalGridView? = null

    init {
        setShadowEnabled(false)
        setSelectEffectEnabled(false)

    }

    /**
     * Only valid after createRowViewHolder or a bind has stored a grid; before that, the !!
     * throws.
     */
    fun getSelectedPosition(): Int {
        return gridView!!.selectedPosition
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val viewHolder = super.createRowViewHolder(parent)
        val listHolder = viewHolder as ListRowPresenter.ViewHolder
        gridView = listHolder.gridView
        return viewHolder
    }

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
        val rowViewHolder = holder as ListRowPresenter.ViewHolder
        setShadowEnabled(false)
    }


    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {

        // Cast item back to our own type.
        val gameRow = item as GameListRow
        val numItems = gameRow.itemCount
        if ((item as ListRow).adapter != null && (item as ListRow).adapter.size() > 0) {
            // The presenter for the first item picks the layout branch for the whole row.
            val presenter =
                (item as ListRow).adapter.getPresenter((gameRow.adapter.get(0)))
            val listHolder = holder as ListRowPresenter.ViewHolder
            if (presenter is FavoritePresenter) {
                // Row count equals item count, so each item sits in its own grid row; three
                // favourites give three stacked rows.
                listHolder.gridView.setNumRows(numItems)
                gridView = listHolder.gridView
                // Shrinks the grid only for more than two items and a positive height; for
                // example, height 1080 gives a grid 780 pixels tall, while height 0 leaves the
                // layout height unchanged.
                if (numItems > 2) {
                    (gridView!!.layoutParams as LinearLayout.LayoutParams).apply {
                        if (this@GameRowPresenter2.height > 0) {
                            this.height =
                                this@GameRowPresenter2.height - 300
                        }
                    }
                }

                listHolder.gridView.apply {
                    // Aligns the window to both edges, offset by the browse start padding, with
                    // items aligned at their start and 16dp gaps converted to pixels.
                    windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                    windowAlignmentOffsetPercent = 0f
                    windowAlignmentOffset = listHolder.gridView.resources
                        .getDimensionPixelSize(R.dimen.lb_browse_padding_start)
                    itemAlignmentOffsetPercent = 0f
                    setHorizontalSpacing(gridView!!.context.dpToPx(16));
                }

            } else if (presenter is FavouriteRecentlyPlayed){
                listHolder.gridView.setNumRows(numItems)
                gridView = listHolder.gridView
                if (numItems > 2) {
                    (gridView!!.layoutParams as LinearLayout.LayoutParams).apply {
                        if (this@GameRowPresenter2.height > 0) {
                            this.height =
                                this@GameRowPresenter2.height - 300
                        }
                    }
                }

                listHolder.gridView.apply {
                    windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                    windowAlignmentOffsetPercent = 0f
                    windowAlignmentOffset = listHolder.gridView.resources
                        .getDimensionPixelSize(R.dimen.lb_browse_padding_start)
                    itemAlignmentOffsetPercent = 0f
                    setHorizontalSpacing(gridView!!.context.dpToPx(16));
                }
            }
            else if (presenter is RewardCardPresenter){
                listHolder.gridView.setNumRows(numItems)
                gridView = listHolder.gridView
                // Reward rows shrink only past four items, by 350 pixels; for example, height 1080
                // gives 730.
                if (numItems > 4) {

                    (gridView!!.layoutParams as LinearLayout.LayoutParams).apply {
                        if (this@GameRowPresenter2.height > 0) {
                            this.height =
                                this@GameRowPresenter2.height - 350
                        }
                    }
                }
            }
            else {
                listHolder.gridView.setNumRows(numItems)
                gridView = listHolder.gridView
                // Every other presenter shrinks past six items, by 200 pixels, and gets no
                // alignment or spacing changes.
                if (numItems > 6) {
                    (gridView!!.layoutParams as LinearLayout.LayoutParams).apply {
                        if (this@GameRowPresenter2.height > 0) {
                            this.height =
                                this@GameRowPresenter2.height - 200
                        }
                    }
                }
            }
            // The base bind runs after the layout changes; rows with a null or empty adapter skip
            // all of this.
            super.onBindRowViewHolder(holder, item)
        }

    }


    companion object {
        private val TAG = GameRowPresenter2::class.java.simpleName
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        // find view in the holder
        var row_title = holder.headerViewHolder.view.findViewById<TextView>(R.id.row_header)
        if (selected) {
            if (row_title != null) {
                row_title.setTextColor(row_title.context.getColor(R.color.homepage_title_select_color))
            }
        } else {
            row_title?.setTextColor(row_title.context.getColor(R.color.homepage_title_unselect_color))
        }
    }


}
