/*
 * Builds a key by passing each index and its item to the key function.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

class ArenaHomeItemsIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
