/*
 * Suspend effect that moves focus to the first row, acting only for index 0 and only while
 * lazyColumnFocussed is still false.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HomeTestPageFocusRequestEffect(
    val index: Int,
    val lazyColumnFocussed: MutableState<Boolean>,
    val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 0 && !lazyColumnFocussed.value) {

            // Waits 200 ms before asking the FocusRequester for focus.
            delay(200)

            try {
                focusRequester.requestFocus()
                // The flag is set only after requestFocus returns, so a thrown exception leaves it
                // false and a later run of this effect tries again. The exception is logged, not
                // rethrown.
                lazyColumnFocussed.value = true
            } catch (e: java.lang.Exception) {
                Log.d("HomePagination", "HomeTestPage: " + e)
            }
        }
    }
}
