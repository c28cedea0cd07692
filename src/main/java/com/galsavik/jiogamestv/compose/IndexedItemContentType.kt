package com.galsavik.jiogamestv.compose

import kotlin.jvm.internal.Lambda

class IndexedItemContentType(
    private val items: List<MenuItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read but no content type is given
        items[index]
        return null
    }
}
