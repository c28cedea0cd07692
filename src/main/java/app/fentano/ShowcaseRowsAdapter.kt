/*
 * Turns a mixed list of element models into the showcase screen's rows, picking a presenter and
 * row layout by element class and, for video lists, by type code. The constructor and refreshRows
 * walk the elements the same way, raising rowIndex once per recognised element so each element
 * maps to one row position. Elements that match no branch take no position. During a refresh, the
 * refreshing flag makes the add helpers replace existing rows instead of inserting them.
 */
package app.fentano

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.leanback.RowHeaderPresenter2
import app.tv.presenter.CategoryPresenter
import app.tv.presenter.ChannelPresenter
import app.tv.presenter.LargeVideoPresenter
import app.tv.presenter.StaticCardPresenter
import app.tv.presenter.VideoCardPresenter
import app.tv.presenter.VideoPresenter
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement
import com.example.jiolivsample.model.showcaseConfig.VideoListElement

class ShowcaseRowsAdapter(
    elements: List<Any>,
    listRowPresenter: RowHeaderPresenter2,
    staticRowFocusString: String
) : ArrayObjectAdapter(listRowPresenter) {

    /**
     * False while the constructor runs, so the helpers insert rows. refreshRows sets it to true
     * and nothing resets it.
     */
    private var refreshing = false
    /**
     * Replaced for each static element; every static row shares the same presenter.
     */
    private var staticRowAdapter = ArrayObjectAdapter(StaticCardPresenter())
    /**
     * Each of these fields holds only the last row's adapter. The helpers swap in a new instance
     * each time, so earlier rows keep their own items.
     */
    private var videoLoopAdapter = LoopingArrayAdapter(VideoPresenter())
    private var heroLoopAdapter = LoopingArrayAdapter(LargeVideoPresenter())
    private var videoAdapter = ArrayObjectAdapter(VideoCardPresenter())
    private var categoryAdapter = ArrayObjectAdapter(CategoryPresenter())
    private var channelAdapter = ArrayObjectAdapter(ChannelPresenter())

    /**
     * Starts at -1 because every branch increments it before calling its helper, so the first
     * element lands at row 0.
     */
    private var rowIndex = -1
    private var staticRowFocus = staticRowFocusString

    init {

        // Example: [hero video list, category list, static row] gives rowIndex 0, 1, 2 and rows in
        // that order. A video list with another type code adds no row.
        elements.forEach {
            if (it is VideoListElement) {
                when (it.type) {
                    "STB-HLB1" -> {
                        rowIndex++
                        addHeroLoopRow(it.items, it.label)
                    }

                    "STB-HB1" -> {
                        rowIndex++
                        addVideoLoopRow(it.items)
                    }

                    "STB-HB2" -> {
                        rowIndex++
                        addVideoRow(it.items, it.label, it.element_id, it.type)
                    }

                    "STB-HB3" -> {
                        rowIndex++
                        addVideoRow(it.items, it.label, it.element_id, it.type)
                    }
                }
            }

            if (it is CategoryListElement) {
                rowIndex++
                addCategoryRow(it.items, it.label, it.element_id)
            }

            if (it is ChannelListElement) {
                rowIndex++
                addChannelRow(it.items, it.label, it.element_id)
            }

            // Null items become an empty row, so the rows after it keep their positions.
            if (it is StaticRowElement) {
                rowIndex++
                addStaticRow(it.items ?: emptyList())
            }
        }
    }

    private fun addVideoLoopRow(items: List<Any>) {
        videoLoopAdapter = LoopingArrayAdapter(VideoPresenter())
        videoLoopAdapter.addAll(0, items)

        // Replaces only when a row already exists at this position; a refreshed list longer than
        // the current one inserts its extra rows. An exception from replace is dropped and the old
        // row stays.
        if (refreshing && rowIndex < size()) {
            try {
                this.replace(rowIndex, ListRow(null, videoLoopAdapter))
            } catch (e: Exception) {
            }
        } else {
            add(rowIndex, ListRow(null, videoLoopAdapter))
        }
    }

    private fun addCategoryRow(items: List<Any>, label: String, elementId: String) {
        categoryAdapter = ArrayObjectAdapter(CategoryPresenter())
        categoryAdapter.addAll(0, items)
        // The ViewAll entry goes at items.lastIndex + 1, which equals items.size, so it is always
        // last: with 3 categories it lands at position 3, and with none at position 0.
        categoryAdapter.add(items.lastIndex + 1, ViewAll("Categories", elementId, "CategoryList"))
        val header = HeaderItem(label)

        if (refreshing && rowIndex < size()) {
            try {
                this.replace(rowIndex, ListRow(header, categoryAdapter))
            } catch (e: Exception) {
            }
        } else {
            add(rowIndex, ListRow(header, categoryAdapter))
        }
    }

    private fun addChannelRow(items: List<Any>, label: String, elementId: String) {
        channelAdapter = ArrayObjectAdapter(ChannelPresenter())
        channelAdapter.addAll(0, items)
        channelAdapter.add(items.lastIndex + 1, ViewAll("Channels", elementId, "ChannelsList"))
        val header = HeaderItem(label)

        if (refreshing && rowIndex < size()) {
            try {
                this.replace(rowIndex, ListRow(header, channelAdapter))
            } catch (e: Exception) {
            }
        } else {
            add(rowIndex, ListRow(header, channelAdapter))
        }
    }

    private fun addHeroLoopRow(items: List<Any>, label: String) {
        heroLoopAdapter = LoopingArrayAdapter(LargeVideoPresenter())
        heroLoopAdapter.addAll(0, items)
        val header = HeaderItem(label)

        if (refreshing && rowIndex < size()) {
            try {
                this.replace(
                    rowIndex,
                    ListRow(header, heroLoopAdapter)
                )
            } catch (e: Exception) {
            }
        } else {
            add(rowIndex, ListRow(header, heroLoopAdapter))
        }
    }

    private fun addStaticRow(items: List<Any>) {
        // Reusing the previous adapter's presenter selector keeps one StaticCardPresenter across
        // all static rows, which setStaticRowFocus relies on.
        staticRowAdapter = ArrayObjectAdapter(staticRowAdapter.presenterSelector)
        staticRowAdapter.addAll(0, items)
        // Appends instead of inserting at rowIndex; rows are added in order during construction,
        // so the end is rowIndex here.
        add(ListRow(null, staticRowAdapter))

        if (staticRowFocus.isNotEmpty()) {
            setStaticRowFocus(true, staticRowFocus)
        }
    }

    private fun addVideoRow(items: List<Any>, label: String, elementId: String, type: String) {
        videoAdapter = ArrayObjectAdapter(VideoCardPresenter(true))
        videoAdapter.addAll(0, items)
        // STB-HB2 tags the ViewAll entry as live; any other type, including STB-HB3 from the
        // callers, is tagged vod.
        if (type == "STB-HB2") videoAdapter.add(items.lastIndex + 1, ViewAll("live", elementId,"VideosList"))
        else videoAdapter.add(items.lastIndex + 1, ViewAll("vod", elementId,"VideosList"))
        val header = HeaderItem(label)

        if (refreshing && rowIndex < size()) {
            try {
                this.replace(rowIndex, ListRow(header, videoAdapter))
            } catch (e: Exception) {
            }
        } else {
            add(rowIndex, ListRow(header, videoAdapter))
        }
    }

    fun setStaticRowFocus(isFocused: Boolean, currentPosition: String) {
        // 0 is passed as an item, not an index. The single presenter selector returns its one
        // presenter for any item, so this works even on an empty static row.
        val presenter = staticRowAdapter.getPresenter(0) as StaticCardPresenter
        presenter.updateHighlight(isFocused,currentPosition)
    }

    /**
     * Walks the new list in the same order as the constructor. Static elements only advance
     * rowIndex, so the existing row at that position stays as it is.
     */
    fun refreshRows(elements: List<Any>) {
        refreshing = true
        rowIndex = -1

        elements.forEach {
            if (it is VideoListElement) {
                when (it.type) {
                    "STB-HLB1" -> {
                        rowIndex++
                        addHeroLoopRow(it.items, it.label)
                    }

                    "STB-HB1" -> {
                        rowIndex++
                        addVideoLoopRow(it.items)
                    }

                    "STB-HB2" -> {
                        rowIndex++
                        addVideoRow(it.items, it.label, it.element_id, it.type)
                    }

                    "STB-HB3" -> {
                        rowIndex++
                        addVideoRow(it.items, it.label, it.element_id, it.type)
                    }
                }
            }

            if (it is CategoryListElement) {
                rowIndex++
                addCategoryRow(it.items, it.label, it.element_id)
            }

            if (it is ChannelListElement) {
                rowIndex++
                addChannelRow(it.items, it.label, it.element_id)
            }

            if (it is StaticRowElement) {
                rowIndex++
            }
        }
        // rowIndex now equals the number of rows just placed. removeItems drops up to five rows
        // from there, trimming leftovers when the new list is shorter. Example: 4 elements over 6
        // old rows removes rows 4 and 5.
        rowIndex++
        removeItems(rowIndex, 5)
    }
}
