/*
 * Turns an index into a key by passing that index and the list's item at it to the key function.
 */
package com.galsavik.jiogamestv.compose

import kotlin.jvm.internal.Lambda

class IndexedItemKey(
    private val key: Function2<Int, MenuItem, Any>,
    private val items: List<MenuItem>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
