/*
 * Suspends the calling coroutine for five seconds without blocking its thread.
 */
package com.galsavik.jiogamestv.activity

import kotlinx.coroutines.delay

suspend fun onCreateDelay() {
    delay(5000)
}
