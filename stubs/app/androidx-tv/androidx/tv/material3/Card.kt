/*
 * Stand-in for the unserved androidx.tv:tv-material library (tv-material3 cards). Only the members the
 * app calls; Compose foundation does the work (a clickable, focusable box that scales and takes a
 * border while focused or pressed).
 */
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

class Border(val border: BorderStroke, val shape: Shape = RoundedCornerShape(8.dp))

class CardColors internal constructor(internal val containerColor: Color)

class CardScale internal constructor(internal val scale: Float, internal val focusedScale: Float)

class CardBorder internal constructor(internal val focusedBorder: Border?, internal val pressedBorder: Border?)

class CardLayoutColors internal constructor(internal val contentColor: Color, internal val focusedContentColor: Color)

object CardDefaults {
    /**
     * This default is a fixed colour, not one read from the theme as the library's default is, and
     * the card keeps this one colour when focused.
     */
    fun colors(containerColor: Color = Color(0xFF49454F)) = CardColors(containerColor)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = CardScale(scale, focusedScale)

    fun border(
        focusedBorder: Border? = Border(BorderStroke(3.dp, Color.White)),
        pressedBorder: Border? = focusedBorder
    ) = CardBorder(focusedBorder, pressedBorder)
}

object CardLayoutDefaults {
    fun contentColor(contentColor: Color = Color.White, focusedContentColor: Color = contentColor) =
        CardLayoutColors(contentColor, focusedContentColor)

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ImageCard(
        onClick: () -> Unit,
        interactionSource: MutableInteractionSource,
        modifier: Modifier = Modifier,
        onLongClick: (() -> Unit)? = null,
        colors: CardColors = CardDefaults.colors(),
        scale: CardScale = CardDefaults.scale(),
        border: CardBorder = CardDefaults.border(),
        content: @Composable ColumnScope.() -> Unit
    ) {
        val focused by interactionSource.collectIsFocusedAsState()
        val pressed by interactionSource.collectIsPressedAsState()
        val shown = when {
            pressed -> border.pressedBorder
            focused -> border.focusedBorder
            else -> null
        }
        // The container colour is drawn without the card's shape and the content is not clipped to
        // it, so its corners stay square apart from the border.
        Column(
            modifier = modifier
                .graphicsLayer {
                    // The scale switches at once between these two values, while the library's
                    // card animates it and also has a separate pressed scale.
                    val s = if (focused) scale.focusedScale else scale.scale
                    scaleX = s
                    scaleY = s
                }
                .then(if (shown != null) Modifier.border(shown.border, shown.shape) else Modifier)
                .background(colors.containerColor)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = onLongClick,
                    onClick = onClick
                ),
            content = content
        )
    }
}

/** A card's image above its title; the title takes the focused colour while the card is focused. */
@Composable
fun StandardCardLayout(
    imageCard: @Composable (interactionSource: MutableInteractionSource) -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    colors: CardLayoutColors = CardLayoutDefaults.contentColor(),
    contentColor: CardLayoutColors = colors,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val focused by interactionSource.collectIsFocusedAsState()
    Column(modifier = modifier) {
        imageCard(interactionSource)
        CompositionLocalProvider(
            LocalContentColor provides if (focused) contentColor.focusedContentColor else contentColor.contentColor
        ) {
            title()
        }
    }
}
