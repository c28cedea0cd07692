/*
 * Stand-in for the unserved androidx.tv:tv-material library (tv-material3 tabs). Only the members the
 * app calls; Compose foundation does the work: the tabs are laid out in a row, the indicator is drawn
 * behind them at the selected tab's position, and a tab is selected by focusing it (onFocus).
 */
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

/** Tells the tabs of a [TabRow] whether the row holds the focus. */
private val LocalTabRowHasFocus = compositionLocalOf { false }

class TabColors internal constructor(
    internal val contentColor: Color,
    internal val inactiveContentColor: Color,
    internal val selectedContentColor: Color,
    internal val focusedContentColor: Color,
    internal val focusedSelectedContentColor: Color
)

/**
 * The disabled colours are accepted but ignored, so a disabled tab looks like an enabled one,
 * unlike the library, which uses them when enabled is false.
 */
object TabDefaults {
    /** Takes both spellings of the library's versions: activeContentColor is contentColor. */
    fun pillIndicatorTabColors(
        contentColor: Color = Color.White,
        activeContentColor: Color = contentColor,
        inactiveContentColor: Color = activeContentColor.copy(alpha = 0.4f),
        selectedContentColor: Color = Color.Black,
        focusedContentColor: Color = Color.Black,
        focusedSelectedContentColor: Color = focusedContentColor,
        disabledContentColor: Color = activeContentColor,
        disabledActiveContentColor: Color = disabledContentColor,
        disabledInactiveContentColor: Color = inactiveContentColor,
        disabledSelectedContentColor: Color = selectedContentColor
    ) = TabColors(
        activeContentColor,
        inactiveContentColor,
        selectedContentColor,
        focusedContentColor,
        focusedSelectedContentColor
    )
}

object TabRowDefaults {
    @Composable
    fun PillIndicator(
        currentTabPosition: DpRect,
        doesTabRowHaveFocus: Boolean,
        modifier: Modifier = Modifier,
        activeColor: Color = Color.White,
        inactiveColor: Color = activeColor.copy(alpha = 0.5f)
    ) {
        // The pill jumps straight to the selected tab's rectangle, while the library animates its
        // position and width.
        Box(
            modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = currentTabPosition.left, y = currentTabPosition.top)
                .size(currentTabPosition.right - currentTabPosition.left, currentTabPosition.bottom - currentTabPosition.top)
                .background(if (doesTabRowHaveFocus) activeColor else inactiveColor, RoundedCornerShape(50))
        )
    }
}

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    contentColor: Color = Color.White,
    indicator: @Composable (tabPositions: List<DpRect>, doesTabRowHaveFocus: Boolean) -> Unit,
    tabs: @Composable () -> Unit
) {
    var hasFocus by remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalContentColor provides contentColor, LocalTabRowHasFocus provides hasFocus) {
        SubcomposeLayout(
            modifier
                .background(containerColor)
                .onFocusChanged { hasFocus = it.hasFocus }
                .selectableGroup()
        ) { constraints ->
            val tabPlaceables = subcompose("tabs", tabs)
                .map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            // This row does not scroll. With a maximum width of 1000 px and three 400 px tabs, the
            // width is 1000 and the third tab is still placed at x = 800, past the edge, whereas
            // the library's row scrolls to the focused tab.
            val width = tabPlaceables.sumOf { it.width }.coerceIn(constraints.minWidth, constraints.maxWidth)
            val height = (tabPlaceables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
            var left = 0
            val positions = tabPlaceables.map {
                val rect = DpRect(left.toDp(), 0.dp, (left + it.width).toDp(), it.height.toDp())
                left += it.width
                rect
            }
            // selectedTabIndex is the caller's: its indicator reads the position at that index.
            val indicatorPlaceables = subcompose("indicator") { indicator(positions, hasFocus) }
                .map { it.measure(Constraints.fixed(width, height)) }
            layout(width, height) {
                indicatorPlaceables.forEach { it.placeRelative(0, 0) }
                var x = 0
                tabPlaceables.forEach { it.placeRelative(x, 0); x += it.width }
            }
        }
    }
}

@Composable
fun Tab(
    selected: Boolean,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: TabColors = TabDefaults.pillIndicatorTabColors(),
    content: @Composable RowScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val color = when {
        focused && selected -> colors.focusedSelectedContentColor
        focused -> colors.focusedContentColor
        selected -> colors.selectedContentColor
        LocalTabRowHasFocus.current -> colors.contentColor
        else -> colors.inactiveContentColor
    }
    CompositionLocalProvider(LocalContentColor provides color) {
        Row(
            modifier
                .onFocusChanged { if (it.isFocused) onFocus() }
                .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
