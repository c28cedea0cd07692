/*
 * Creates mutable dialog state, plainly or remembered inside a composable.
 */
@file:JvmName("DialogStateKt")

package com.galsavik.jiogamestv.compose.dialogs.dialogstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun <T> mutableDialogStateOf(initialData: T): MutableDialogState<T> {
    return MutableDialogStateImpl(initialData = initialData)
}

@Composable
fun <T> rememberMutableDialogState(initialData: T): MutableDialogState<T> {
    // initialData is read only on first composition; later values passed here are ignored.
    return remember { mutableDialogStateOf(initialData = initialData) }
}
