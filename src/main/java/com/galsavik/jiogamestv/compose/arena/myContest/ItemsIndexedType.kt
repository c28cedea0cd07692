package com.galsavik.jiogamestv.compose.arena.myContest

/**Indexed content type */
class ItemsIndexedType(private val items: List<Any?>): (Int) -> Any? {
    /**
     * The result is null both for null and non-null items.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
