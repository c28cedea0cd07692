/*
 * Long callback that ignores its argument and reads the current time without keeping the result.
 */
package com.galsavik.jiogamestv.compose.home

internal object HomeScreenLongCallback5 : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        System.currentTimeMillis();
    }
}
