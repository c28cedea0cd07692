package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.tv.foundation.ExperimentalTvFoundationApi

/**
 * A group of focusable items that remembers which item had focus last (through FocusGroupState)
 * and gives focus back to it when focus enters the group again; with nothing recorded yet, the
 * item marked initiallyFocused takes it.
 */
@OptIn(ExperimentalTvFoundationApi::class)
@Composable
fun FocusGroup(
    modifier: Modifier = Modifier,
    content: @Composable FocusGroupScope.() -> Unit
) {
    val previousFocusedItemHash = rememberSaveable { mutableStateOf<Int?>(null) }
    val state = remember { FocusGroupState(previousFocusedItemHash) }
    val scope = remember { FocusGroupScope(state) }
    Box(
        modifier
            .focusProperties {
                onEnter = {
                    if (!state.noRecordedState()) state.focusRequester.requestFocus()
                    else scope.initialFocusRequester?.requestFocus()
                }
            }
            .focusGroup()
    ) {
        scope.content()
    }
}

/**
 * Receiver of a FocusGroup's content: marks the items whose focus the group restores.
 */
@OptIn(ExperimentalTvFoundationApi::class)
class FocusGroupScope internal constructor(private val state: FocusGroupState) {

    internal var initialFocusRequester: FocusRequester? = null

    /**
     * The item takes part in focus restoring: gaining focus records it, and the group focuses it
     * again when focus comes back.
     */
    fun Modifier.restorableFocus(): Modifier = composed {
        val itemHash = currentCompositeKeyHash
        val focusRequester = remember { FocusRequester() }
        DisposableEffect(itemHash) {
            state.associatedWith(itemHash, focusRequester)
            onDispose { state.clearDisposedFocusRequester(itemHash) }
        }
        focusRequester(focusRequester).onFocusChanged {
            if (it.isFocused) {
                state.recordFocusedItemHash(itemHash)
                state.associatedWith(itemHash, focusRequester)
            }
        }
    }

    /**
     * The item that takes focus when the group is entered for the first time.
     */
    fun Modifier.initiallyFocused(): Modifier = composed {
        val focusRequester = remember { FocusRequester() }
        DisposableEffect(Unit) {
            initialFocusRequester = focusRequester
            onDispose { if (initialFocusRequester === focusRequester) initialFocusRequester = null }
        }
        focusRequester(focusRequester)
    }
}
