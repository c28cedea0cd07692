/*
 * A Boolean checked-change callback whose invoke body is empty, so calling it does nothing.
 */
package com.galsavik.jiogamestv.compose.comingSoon

private object ReminderCheckedChange : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
