/*
 * Draws the drawer menu row that closes the app. Gaining focus reports the item's index through
 * setFocusedIndex and turns on a white border kept in local state. A click toggles the drawer,
 * passes the item to onClick, finishes the hosting Activity and schedules the process exit. The
 * icon turns green when the item is selected or focusedIndex equals the exit item's index, and so
 * does the title, which is shown only while the drawer is open.
 */
package com.galsavik.jiogamestv.compose.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import com.galsavik.jiogamestv.util.toDp
import kotlin.system.exitProcess

/**
 * isSelected and focusedIndex only affect colour; the drawer's current value decides whether the
 * title appears.
 */
@Composable
fun ExitAppMenuView(
    modifier: Modifier,
    menuItem: MenuItem,
    isSelected: Boolean,
    focusedIndex: Int,
    drawerState: DrawerState,
    setFocusedIndex: (Int) -> Unit,
    onClick: (MenuItem) -> Unit
) {
    Log.d("TAG", "ExitAppMenuView: ")
    // Written only from onFocusChanged, so the border follows the latest focus event; it starts
    // false each time the row enters composition.
    var focusChanged by remember { mutableStateOf(false) }
    // Null when the context is not an Activity; then finish() is skipped but the delayed exit is
    // still posted.
    val context = LocalContext.current as? Activity

    Row(
        modifier = modifier.height(74.toDp()).width(400.toDp()).onFocusChanged {
            // Only gaining focus reports the index, so losing focus leaves the shared index for
            // whichever row gains focus next.
            when {
                it.isFocused -> {
                    Log.d("TAG", "ExitAppMenuView: ${menuItem.index}")
                    setFocusedIndex(menuItem.index)
                }
            }
            // Set on both gain and loss, so the border below appears and disappears with focus.
            focusChanged = it.isFocused
        }
            .border(
                if (focusChanged) 5.toDp() else 0.dp,
                if (focusChanged) Color.White else Color.Transparent,
                if (focusChanged)
                    RoundedCornerShape(5.toDp()) else RoundedCornerShape(0.toDp())
            )
            .background(Color.Transparent)
            .clickable {
                // This toggles rather than closes, so a closed drawer is opened just before the
                // app finishes.
                drawerState.setValue(
                    if (drawerState.currentValue == DrawerValue.Closed)
                        DrawerValue.Open
                    else DrawerValue.Closed
                )
                // Called before finish(), so the caller receives the item while the Activity is
                // still running.
                onClick(menuItem)
                // Finish the activity, then end the process after a short delay
                context?.finish()
                // The delay is posted to the main looper, so it outlives this composable's
                // composition. The process ends 2500 ms after finish() is requested.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Ends the whole process with status 0, not just the Activity.
                    exitProcess(0)
                }, 2500)
            }
            .height(40.toDp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour check compares focusedIndex with MenuItem.ExitAppMenuItem's index, not with
        // the index of the menuItem passed in.
        Icon(
            painter = painterResource(id = menuItem.unselectImage),
            contentDescription = menuItem.title,
            modifier = Modifier
                .width(88.toDp())
                .height(72.toDp())
                .padding(start = 24.toDp(), end = 24.toDp()),
            tint = if (isSelected || MenuItem.ExitAppMenuItem.index == focusedIndex) Color(
                0xFF14B866
            ) else Color.White
        )

        // Reads drawerState.currentValue during composition, so the title animates in when the
        // drawer opens and out when it closes.
        AnimatedVisibility(visible = drawerState.currentValue == DrawerValue.Open) {
            Spacer(modifier = Modifier.width(10.toDp()))
            // When neither selected nor focused, the title uses 0xC7FFFFFF, a partly transparent
            // white, while the icon uses opaque white.
            Text(
                text = menuItem.title,
                color =
                if (isSelected || MenuItem.ExitAppMenuItem.index == focusedIndex) Color(0xFF14B866) else Color(
                    0xC7FFFFFF
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start
            )
        }


    }
}
