package rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * A row of the search screen's results (at most three games) under its header.
 */
class SearchResultRow(header: HeaderItem?, adapter: ObjectAdapter) : ListRow(header, adapter)
