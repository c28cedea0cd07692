/*
 * Stand-in for the unserved androidx.tv:tv-material library (tv-material3 Checkbox, RadioButton).
 * Only the members the app calls; material3 does the work.
 */
package androidx.tv.material3

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * These are material3's phone controls and defaults, not the library's own tv checkbox and radio
 * button.
 */
typealias CheckboxDefaults = androidx.compose.material3.CheckboxDefaults
typealias RadioButtonDefaults = androidx.compose.material3.RadioButtonDefaults

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    colors: CheckboxColors = CheckboxDefaults.colors()
) = androidx.compose.material3.Checkbox(checked, onCheckedChange, modifier, colors = colors)

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    colors: RadioButtonColors = RadioButtonDefaults.colors()
) = androidx.compose.material3.RadioButton(selected, onClick, modifier, colors = colors)
