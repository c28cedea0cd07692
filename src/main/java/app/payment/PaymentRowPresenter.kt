package app.payment

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

/**
 * The purchase row of PaymentListActivity: its cards stand one under another (the activity sets
 * ListRowPresenter's number of rows to the card count), and selectedRowIndex tells which of them is
 * selected. A row of more than three cards is cut to the screen's height (screenHeight, in pixels).
 */
class PaymentRowPresenter(private val screenHeight: Int, zoomFactor: Int) : ListRowPresenter(zoomFactor) {
    private var gridView: HorizontalGridView? = null

    init {
        shadowEnabled = false
        selectEffectEnabled = false
    }

    fun selectedRowIndex(): Int = gridView?.selectedPosition ?: 0

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        val grid = (holder as ListRowPresenter.ViewHolder).gridView
        gridView = grid
        if ((item as ListRow).adapter.size() > 3 && screenHeight > 0) grid.layoutParams.height = screenHeight
        super.onBindRowViewHolder(holder, item)
    }
}
