/*
 * Immutable value holding only a success boolean, with data-class equality.
 */
package com.galsavik.jiogamestv.models.redeem

data class LogactivityModel(
    val success:Boolean
)
