/*
 * A Leanback list-row presenter that reshapes a row's horizontal grid according to the presenter
 * of the row's first item. A wallet-ledger or earn-daily row becomes a multi-row grid with one
 * grid row per item, and its height is cut down from rowHeight. Every other row binds as a plain
 * list row. Shadows and the select effect are turned off, and the header text colour follows row
 * selection. The grid last created or bound is kept so that callers can reach it through
 * getGridView.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import app.arena.ui.EarnDailyPresenter
import app.arena.ui.WalletLedgerPresenter
import com.galsavik.jiogamestv.GameListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.applyMargins
import com.galsavik.jiogamestv.util.getViewColor

@Suppress("DEPRECATION")
class ArenaRowPresenter(private val rowHeight: Int, zoomFactor: Int) : ListRowPresenter(zoomFactor) {

    /**
     * Overwritten on every create and bind, so the field holds only the most recently touched
     * row's grid, not one per row.
     */
    private var gridView : HorizontalGridView ? = null
    fun getGridView() : HorizontalGridView? {
        return gridView
    }

    /**
     * Runs before any holder is created, so every row starts with no shadow and no zoom-on-select
     * effect.
     */
    init {
        shadowEnabled = false
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
        val viewHolder = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
        gridView = viewHolder.gridView
        return viewHolder
    }

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder?) {
        super.initializeRowViewHolder(holder)
        val vh = holder as ListRowPresenter.ViewHolder?
        setShadowEnabled(false)
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        try {
            val rowViewHolder = holder as ListRowPresenter.ViewHolder
            gridView = rowViewHolder.gridView
            val rowItem = item as ListRow
            // The layout is chosen from the first item's presenter alone. An empty adapter or a
            // row that is not a GameListRow throws, which skips the reshaping but still binds
            // normally below.
            val presenter = rowItem.adapter.getPresenter(rowItem.adapter[0])

            if(presenter is WalletLedgerPresenter){
                // one grid row per item
                val list = item as GameListRow
                val itemCount = list.itemCount
                rowViewHolder.gridView.setNumRows(itemCount)
                gridView = rowViewHolder.gridView
                gridView?.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                // Height is cut only past three ledger items. For example, with rowHeight 1000px
                // and 20dp equal to 40px, the grid becomes 500 − 40 = 460px. A rowHeight of 0 or
                // less leaves the height unchanged.
                if(itemCount > 3) {
                    val gridLayoutParam = gridView?.layoutParams as LinearLayout.LayoutParams
                    if(rowHeight>0)
                        gridLayoutParam.height = (rowHeight / 2) - FormatUtils.dpToPx(gridView?.context, 20)
                }
            }else if(presenter is EarnDailyPresenter){
                val list = item as GameListRow
                val itemCount = list.itemCount
                rowViewHolder.gridView.setNumRows(itemCount)
                rowViewHolder.gridView.applyMargins(null, 0, null, null)
                gridView = rowViewHolder.gridView
                // With more than one earn-daily item, the grid loses 210dp from the full rowHeight
                // and its top margin is cleared.
                if(itemCount > 1) {
                    val gridLayoutParam = gridView?.layoutParams as LinearLayout.LayoutParams
                    if(rowHeight>0)
                        gridLayoutParam.height = rowHeight - FormatUtils.dpToPx(gridView?.context, 210)
                    gridLayoutParam.topMargin = 0
                }
            }
        } catch (e: Exception) {
        }
        // The base bind runs after the layout changes, whether or not they succeeded.
        super.onBindRowViewHolder(holder, item)
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        // Assumes every row header layout contains a TextView with id row_header; the colour
        // toggles on each select and deselect.
        val headerView = holder.headerViewHolder.view.findViewById<View>(R.id.row_header) as TextView
        if (selected) {
            headerView.setTextColor(headerView.getViewColor( R.color.homepage_title_select_color))
        } else {
            headerView.setTextColor(headerView.getViewColor(R.color.homepage_title_unselect_color))
        }
    }
}
