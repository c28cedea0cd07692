/*
 * Composable wrapper that shows the Full Name label with the current state value; because Content
 * reads fullname.value, it recomposes when that state changes.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Responsible for rendering Full Name  UI element .
 */

class FullNameItem(
    private val fullname: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        ProfileItems("Full Name", fullname.value,)
    }
}
