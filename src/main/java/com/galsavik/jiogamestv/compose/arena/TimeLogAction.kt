package com.galsavik.jiogamestv.compose.arena

/**
 * Takes a Long to fit a (Long) -> Unit callback; the value is ignored.
 */
object TimeLogAction : (Long) -> Unit {
    override fun invoke(value: Long) {
        // Reads the current time; the result is not used.
        System.currentTimeMillis()
    }
}
