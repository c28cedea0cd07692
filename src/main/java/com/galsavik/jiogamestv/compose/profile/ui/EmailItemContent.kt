/*
 * Renders the email row inside a Column, reading the email state so the row recomposes when it
 * changes.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class EmailItemContent(
    private val email: MutableState<String>,
) {
    @Composable
    fun ColumnScope.invoke() {
        ProfileItems("Email Id", email.value)
    }
}
