/*
 * A Boolean checked-change callback; the checked value is received but not read.
 */
package com.galsavik.jiogamestv.compose.comingSoon

private object ReminderNoOpCheckedChange : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
