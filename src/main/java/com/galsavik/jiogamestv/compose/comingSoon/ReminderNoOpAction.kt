/*
 * A parameterless callback object; its invoke body is empty, so calling it has no effect.
 */
package com.galsavik.jiogamestv.compose.comingSoon

private object ReminderNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
