/*
 * Turns D-pad presses on the home page into carousel visibility changes and focus moves. It
 * decides each case by the selected row index and by whether the first loaded item has view_type
 * 80201. Scrolling and focus work runs in coroutines on the given scope, so it finishes after the
 * key has been returned. Every path bumps keyEventBuffer, stamps lastKeyEventTimestamp and reports
 * the key as consumed.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.list.TvLazyListState
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import kotlinx.coroutines.launch

// KEY HANDLE EVENT LOGIC IN TV PAGE

class HomeTestPageKeyHandler(
    val selectedRowIndex: MutableState<Int>,
    val lazyData: LazyPagingItems<HomeResponseModel>,
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val keyEventBuffer: MutableIntState,
    val shouldHideCarouselState:MutableState<Boolean>,
    val lazyColumnState: TvLazyListState,
    val rowFocusRequester: SnapshotStateMap<Int, FocusRequester>,
    val lastKeyEventTimestamp: MutableLongState
) : Function1<KeyEvent, Boolean> {

    /**
     * Compose passes its own KeyEvent, but the checks below need the Android keyCode and action
     * carried by the native event.
     */
    override fun invoke(event: KeyEvent): Boolean {
        val androidKeyEvent = event.nativeKeyEvent
        return handleKey(androidKeyEvent)
    }

    fun handleKey(keyEvent: android.view.KeyEvent): Boolean  {
        // Read once so the early returns and the final path store the same time.
        val now: Long = System.currentTimeMillis()
        // Only ACTION_DOWN matches here, so the ACTION_UP of the same press falls into the else
        // branch, matches no case, and is still counted and consumed.
        if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.action == android.view.KeyEvent.ACTION_DOWN && selectedRowIndex.value == 0) {
            // With items loaded, the carousel stays visible only when the first item has view_type
            // 80201, and a null or different first item hides it.
            if (selectedRowIndex.value == 0 && lazyData.itemSnapshotList.items.size > 0) {
                val model: HomeResponseModel? = lazyData.get(0)
                if (model?.view_type == 80201) {
                    shouldHideCarouselState.value = false
                } else {
                    shouldHideCarouselState.value = true
                }
            } else {
                // Nothing loaded yet, so the carousel is hidden.
                shouldHideCarouselState.value = true
            }
            coroutineScope.launch {
                KeyHandleFocus1(lazyColumnState, rowFocusRequester)
            }
        } else {
            if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.action == android.view.KeyEvent.ACTION_DOWN && lazyData.itemSnapshotList.items.size > 0) {
                val model: HomeResponseModel? = lazyData.get(0)
                // Moving down from row 1 when the first item is view_type 80201 hides the carousel
                // and runs KeyHandleFocus2, and the early return still counts the key.
                if (model?.view_type == 80201 && selectedRowIndex.value == 1) {
                    shouldHideCarouselState.value = true
                    coroutineScope.launch {
                        KeyHandleFocus2(lazyColumnState, rowFocusRequester)
                    }
                    keyEventBuffer.intValue = keyEventBuffer.intValue + 1
                    lastKeyEventTimestamp.longValue = now
                    return true
                }
            }
            if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && keyEvent.action == android.view.KeyEvent.ACTION_DOWN && lazyData.itemSnapshotList.items.size > 0) {
                val model: HomeResponseModel? = lazyData.get(0)
                // For example, with a first item of view_type 80201 and row 2 selected, UP shows
                // the carousel and runs KeyHandleSync, while row 3 skips this block.
                if (model?.view_type == 80201 && (selectedRowIndex.value == 2 || selectedRowIndex.value == 1)) {
                    shouldHideCarouselState.value = false
                    coroutineScope.launch {
                            KeyHandleSync(
                                selectedRowIndex,
                                lazyColumnState,
                                rowFocusRequester
                            )
                    }
                    keyEventBuffer.intValue = keyEventBuffer.intValue + 1
                    lastKeyEventTimestamp.longValue = now
                    return true
                }
            }
            // UP reaches this check only when the block above did not return, so row 1 here means
            // the first item is not view_type 80201 or nothing is loaded.
            if (keyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && keyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                if (selectedRowIndex.value == 1) {
                    shouldHideCarouselState.value = false
                    coroutineScope.launch {
                        kotlinx.coroutines.delay(50L)
                        lazyColumnState.scrollToItem(0,0)
                        // Row 0's requester gets focus only if it is registered in the map and no
                        // scroll is still running, and otherwise nothing is focused.
                        if (!lazyColumnState.isScrollInProgress) {
                            val carouselFocusRequester: FocusRequester? =
                                rowFocusRequester[0]
                            if (carouselFocusRequester != null) {
                                carouselFocusRequester.requestFocus()
                            }
                        }
                    }
                }
            }
        }
        keyEventBuffer.intValue = keyEventBuffer.intValue + 1
        lastKeyEventTimestamp.longValue = now
        return true
    }
}
