/*
 * Keeps a dialog's visibility and its data in two Compose states, so readers of isVisible and
 * dialogData recompose when either changes; hiding the dialog leaves the last data in place.
 */
package com.galsavik.jiogamestv.compose.dialogs.dialogstate

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * The state of one dialog: whether it shows and the data it shows (mutableDialogStateOf).
 */
internal class MutableDialogStateImpl<T>(initialData: T) : MutableDialogState<T> {
    private val data = mutableStateOf(initialData)
    private val visible = mutableStateOf(false)

    override val dialogData: State<T> get() = data
    override val isVisible: State<Boolean> get() = visible

    override fun showDialog() {
        visible.value = true
    }

    override fun hideDialog() {
        visible.value = false
    }

    override fun showDialog(data: T) {
        // Data is set before visibility, so the dialog's first composition already sees the new
        // data.
        this.data.value = data
        visible.value = true
    }
}
