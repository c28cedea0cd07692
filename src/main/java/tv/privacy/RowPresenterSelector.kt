package tv.privacy

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * The row presenter of the screenshot viewer (activity/ScreenshotActivityGame): its rows are
 * ListRows, each shown by one list-row presenter without shadow.
 */
class RowPresenterSelector : PresenterSelector() {
    private val rowPresenter = ListRowPresenter().apply { shadowEnabled = false }

    override fun getPresenter(item: Any?): Presenter = rowPresenter

    override fun getPresenters(): Array<Presenter> = arrayOf(rowPresenter)
}
