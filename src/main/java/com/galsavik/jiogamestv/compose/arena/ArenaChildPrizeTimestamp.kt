/*
 * Function object of type (Long) -> Unit used as the prize page-view callback; its body reads the
 * system clock.
 */
package com.galsavik.jiogamestv.compose.arena

internal object ArenaChildPrizeTimestamp : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        System.currentTimeMillis()
    }
}
