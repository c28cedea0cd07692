/*
 * A (Long) -> Unit object whose call only reads the system clock.
 */
package com.galsavik.jiogamestv.compose.arena

internal object TimestampCallback :
    (Long) -> Unit {
    override fun invoke(currentTimeMillis: Long) {
        System.currentTimeMillis()
    }
}
