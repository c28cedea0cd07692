package app.arena.ui

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * A leanback row of cards: a header and the adapter of its cards.
 */
class CardListRow(header: HeaderItem?, adapter: ObjectAdapter) : ListRow(header, adapter)
