/*
 * Draws one row of a TV side drawer: a tinted local icon or a round remote image, followed by a
 * title and an optional subtitle that appear only while the drawer is open. The caller owns focus
 * and selection. The row reports focus through setFocusedIndex and gets the result back as
 * focusedIndex, which decides whether it draws its white border. A click toggles the drawer and
 * then hands the item to onClick. isSelected switches the icon and text colours to green.
 */
package com.galsavik.jiogamestv.compose.common

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.MenuItem
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp
import coil.compose.AsyncImage

/**
 * The focus border only follows the D-pad if the caller feeds setFocusedIndex back into
 * focusedIndex on the next composition.
 */
@Composable
fun LeftMenuView(
    modifier: Modifier,
    menuItem: MenuItem,
    isSelected: Boolean,
    focusedIndex: Int,
    drawerState: DrawerState,
    selectedIndex: Int,
    setFocusedIndex: (Int) -> Unit,
    onClick: (MenuItem) -> Unit,
) {

    Log.d("TAG", "LeftMenuView: focusedIndex $focusedIndex")
    // Both conditions must hold. For example, with focusedIndex 2 on item 2 and the drawer closed,
    // this is false and no border is drawn.
    val isFocused = focusedIndex == menuItem.index && drawerState.currentValue == DrawerValue.Open
    // Keyed on painterResource, so a later value for the same item reaches the image below.
    val logoState = remember(menuItem.painterResource) { mutableStateOf(menuItem.painterResource) }
    // This is the padding on each side of the local icon: toDp(24) per side when the drawer is
    // open, a fixed 8.dp when it is closed.
    val padding = if (drawerState.currentValue == DrawerValue.Open) toDp(24) else 8.dp

    // The caller's modifier is applied first, so the border, size, focus and click handling below
    // wrap whatever it adds. The exit item's row is wider, toDp(400) against toDp(350).
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.then(modifier).border(
            if (isFocused) toDp(5) else 0.dp,
            if (isFocused) Color.White else Color.Transparent,
            if (isFocused) RoundedCornerShape(toDp(5)) else RoundedCornerShape(
                toDp(0)
            )
        )
            .height(toDp(74))
            .width(if (menuItem.index == MenuItem.ExitAppMenuItem.index) toDp(400) else toDp(350))
            .onFocusChanged {
                // Only gaining focus is reported. Losing focus leaves the index as it was until
                // another row reports.
                if (it.isFocused) {
                    Log.d("TAG", "LeftMenuView: drawaer ${drawerState.currentValue} ${menuItem.index}")
                    setFocusedIndex(menuItem.index)
                }
            }
            .background(Color.Transparent)
            .clickable {
                // The drawer flips between Open and Closed before onClick runs, so the callback
                // already sees the new drawer value.
                drawerState.setValue(if (drawerState.currentValue == DrawerValue.Closed) DrawerValue.Open else DrawerValue.Closed)
                onClick.invoke(menuItem)
            }
            .height(toDp(40))
            .focusable()) {

        Log.d("menuItem.painterResource", menuItem.painterResource.toString())

        // A null painterResource selects the local drawable unselectImage. Any other value is
        // loaded as a remote image.
        if (menuItem.painterResource == null) {
            Icon(
                painter = painterResource(id = menuItem.unselectImage),
                contentDescription = menuItem.title,
                modifier = Modifier
                    .width(toDp(88))
                    .height(toDp(72))
                    .padding(start = padding, end = padding)
                    .focusable(enabled = false),
                tint = if (isSelected) Color(0xFF14B866) else Color.White
            )
        } else {
            Log.d("TAG", "LeftMenuView:menuItem ${menuItem.painterResource}")
            // The 20-unit spacers on both sides of the 24.dp image take the place of the padding
            // used in the icon branch.
            Spacer(modifier = Modifier.width(width = toDp(20)))
            // The value must be a String here, or the cast throws. If loading fails, the
            // unselectImage drawable is shown instead.
            AsyncImage(
                model = logoState.value as String,
                "ProfileIcon",
                Modifier
                    .border(1.dp, Color.Transparent, CircleShape)
                    .width(24.dp)
                    .height(24.dp)
                    .focusable(enabled = false)
                    .clip(CircleShape),
                error = painterResource(id = menuItem.unselectImage)
            )
            Spacer(modifier = Modifier.width(width = toDp(20)))
        }
        // Inside the Row this slides in and fades when the drawer opens and collapses when it
        // closes, so the closed drawer shows only icons.
        AnimatedVisibility(
            drawerState.currentValue == DrawerValue.Open,
        ) {
            Spacer(modifier = Modifier.width(width = toDp(10)))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = menuItem.title,
                    color = if (isSelected) Color(0xFF14B866) else Color(
                        0xC7FFFFFF
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Start,
                )
                // The subtitle line is drawn only when it is non-null and non-blank. A value of
                // spaces adds no second line.
                menuItem.subTitle?.let {
                    if (!it.isBlank()) Text(
                        text = it,
                        color = if (isSelected) Color(0xFF14B866) else Color(
                            0xC7FFFFFF
                        ),
                        fontSize = 8.sp,
                        fontWeight = FontWeight(300),
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}
