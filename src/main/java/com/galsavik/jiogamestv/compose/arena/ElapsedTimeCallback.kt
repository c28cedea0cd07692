/*
 * A (Long) -> Unit object whose call only reads the system clock.
 */
package com.galsavik.jiogamestv.compose.arena

internal object ElapsedTimeCallback :
    (Long) -> Unit {
    override fun invoke(currentTimeMillis: Long) {
        System.currentTimeMillis()
    }
}
