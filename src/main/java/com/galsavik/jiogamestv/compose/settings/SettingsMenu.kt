/*
 * Draws the TV settings menu: a "Settings" title, then one SettingsMenuItem per entry copied from
 * SettingsMenuData.menu, each followed by a spacer. The passed focusRequester is attached to the
 * first entry, and a one-time launch effect requests it, so focus starts at the top of the list.
 * The selected highlight comes from comparing currentDestination with each entry's navigation. The
 * focused highlight is local state, updated through each item's onMenuFocused callback.
 */
package com.galsavik.jiogamestv.compose.settings

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun SettingsMenu(
    modifier: Modifier = Modifier,
    currentDestination: String? = null,
    focusRequester: FocusRequester,
    onMenuSelected: (SettingsMenuModel) -> Unit
) {
    // The entries are copied into a remembered mutable list, so the list is built once rather than
    // on every recomposition.
    val settingsMenu = remember { SettingsMenuData.menu.toMutableList() }
    LaunchedEffect(Unit) {
        // The stream pointer entry is only listed on the staging flavor
        if ("prodRootDisabled".equals("stagging", ignoreCase = true)) {
            settingsMenu.add(
                settingsMenu.size - 2,
                SettingsMenuModel("Stream pointer", SettingsScreens.StreamLocations.title)
            )
        }
    }
    val menuItems = remember { ArrayList<SettingsMenuModel>() }
    // Both states start at the first entry, so SettingsMenuData.menu must not be empty or this
    // index throws.
    var selectedMenu by remember { mutableStateOf(settingsMenu[0]) }
    var focusedMenu by remember { mutableStateOf(settingsMenu[0]) }

    var focused by remember {
        mutableStateOf(false)
    }
    // This runs only when the menu enters composition, by which time item 0 below has attached the
    // requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // When focus re-enters the column, focusRestorer returns it to the child that last held it
    // instead of the nearest one.
    Column(
        modifier = Modifier
            .background(Color(0xFF111111))
            .width(700.toDp())
            .padding(top = 120.toDp())
            .focusRestorer()
            .focusGroup(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Settings",
            modifier = Modifier
                .width(206.dp)
                .height(28.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = jioboldfont
        )

        Spacer(modifier = Modifier.padding(top = 5.dp))


        settingsMenu.forEachIndexed { index, model ->
            Log.d("TAG", "SettingsMenu: itemsIndexed recompose" + selectedMenu.text)
            Log.d(
                "TAG",
                "SettingsMenu: itemsIndexed recompose" + (currentDestination == model.navigation)
            )
            key(index) {
                // A null destination counts as the AppVersion title, so with no destination
                // passed, the entry whose navigation equals that title shows as selected.
                val itemSelected = (currentDestination
                    ?: SettingsScreens.AppVersion.title) == model.navigation
                // Entries are matched by text, so two entries sharing a label would both show as
                // focused.
                val itemFocused = focusedMenu.text == model.text

                // Only the first entry gets the requester, so that is the one the launch effect
                // focuses.
                val focusModifier = if (index == 0) {
                    Modifier.focusRequester(focusRequester)
                } else {
                    Modifier
                }
                // Clicking an entry does not move the selected highlight, since that follows
                // currentDestination; the caller must pass the new destination for the highlight
                // to change.
                SettingsMenuItem(
                    item = model,
                    isSelected = itemSelected,
                    isSelectedFocus = itemFocused,
                    modifier = Modifier.then(focusModifier),
                    onMenuSelected = {
                        selectedMenu = model
                        onMenuSelected(model)
                    },
                    onMenuFocused = {
                        focusedMenu = it
                    },

                    )
                Spacer(modifier = Modifier.padding(top = 14.dp))
            }
        }
    }
}
