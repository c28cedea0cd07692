/*
 * Read-only view of a dialog's visibility and payload as Compose state.
 */
package com.galsavik.jiogamestv.compose.dialogs.dialogstate

import androidx.compose.runtime.State

interface DialogState<T> {
    val isVisible: State<Boolean>
    val dialogData: State<T>
}
