package com.galsavik.jiogamestv.search

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * The presenters of the search screen's rows: result and recent-search rows get the search row
 * presenter (its own header, no shadow); the "No Results Found" row a plain list-row presenter.
 * The argument is the focus zoom factor of the result rows.
 */
class LayoutConfig(focusZoomFactor: Int) : PresenterSelector() {
    private val resultRowPresenter = CustomRowPresenter(focusZoomFactor)
    private val listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE)

    override fun getPresenter(item: Any?): Presenter =
        if (item is rows.SearchResultRow) resultRowPresenter else listRowPresenter

    override fun getPresenters(): Array<Presenter> = arrayOf(resultRowPresenter, listRowPresenter)
}
