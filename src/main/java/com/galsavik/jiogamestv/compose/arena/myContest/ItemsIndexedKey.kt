/*
 * Turns a key function of index and item into one that needs only the index, by looking up the
 * item first.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

/**Indexed key */
class ItemsIndexedKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
