/*
 * Wraps one message string; as a data class it gets value equality and copy.
 */
package com.galsavik.jiogamestv.compose.comingSoon

data class ReminderResponse(
    val message: String
)
