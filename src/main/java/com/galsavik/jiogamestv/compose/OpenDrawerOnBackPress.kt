/*
 * On back press, opens the drawer if it is closed. It then tries to focus the drawer entry whose
 * requester is stored under the current focused index, unless that index equals the watch item's
 * index.
 */
package com.galsavik.jiogamestv.compose

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import kotlin.jvm.internal.Lambda

internal class OpenDrawerOnBackPress(
    private val drawerState: DrawerState,
    private val myFocusbleMap: SnapshotStateMap<Int, FocusRequester>,
    private val focusedIndex: MutableIntState
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        Log.d("tester", "tester backpress opening left menu253 " + drawerState.currentValue)
        // An open drawer is left as is, and nothing is logged past the first line.
        if (drawerState.currentValue == DrawerValue.Closed) {
            drawerState.setValue(DrawerValue.Open)
            if (readFocusedIndex(focusedIndex) != MenuItem.WatchMenuItem.index) {
                try {
                    // A missing map entry skips the request. If the requester is not attached to a
                    // node, requestFocus throws; the exception is caught and logged, so back
                    // handling still completes.
                    myFocusbleMap.get(readFocusedIndex(focusedIndex))?.requestFocus()
                } catch (e: Exception) {
                    Log.d(TAG, "Requesting Focus on Back Press: $e")
                }
            }
            Log.d(
                "TAG",
                "LeftNavigationDrawer:257 ${myFocusbleMap.get(readFocusedIndex(focusedIndex)) == null}"
            )
        }
    }

    companion object {
        const val TAG: String = "LeftNavigationDrawer"
    }
}
