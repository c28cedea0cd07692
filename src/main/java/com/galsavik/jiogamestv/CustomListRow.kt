package com.galsavik.jiogamestv

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * A leanback row of cards under a header (the search screen's "No Results Found" row, the payment
 * history rows).
 */
open class CustomListRow(header: HeaderItem?, adapter: ObjectAdapter) : ListRow(header, adapter)
