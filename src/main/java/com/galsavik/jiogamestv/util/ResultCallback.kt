package com.galsavik.jiogamestv.util

/**
 * Generic callback interface that receives a result and returns one.
 * @param T The type of the result
 */
fun interface ResultCallback<T> {
    /**
     * Returns the same type it receives, so a callback can pass a result through or replace it.
     */
    fun onResult(result: T): T
}
