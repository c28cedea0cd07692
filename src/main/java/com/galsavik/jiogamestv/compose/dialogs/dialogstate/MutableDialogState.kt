/*
 * Adds show and hide operations to the read-only dialog state; one show overload also takes a data
 * value.
 */
package com.galsavik.jiogamestv.compose.dialogs.dialogstate

import androidx.compose.runtime.State

interface MutableDialogState<T> : DialogState<T> {
    override val dialogData: State<T>
    override val isVisible: State<Boolean>
    fun showDialog()
    fun hideDialog()
    fun showDialog(data: T)
}
