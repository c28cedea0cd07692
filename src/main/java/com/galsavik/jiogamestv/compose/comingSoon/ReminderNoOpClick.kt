/*
 * A no-argument click callback with an empty invoke body.
 */
package com.galsavik.jiogamestv.compose.comingSoon

private object ReminderNoOpClick : () -> Unit {
    override fun invoke() {
    }
}
