/*
 * Moves focus to the referenced requester when run as a coroutine block. The element is read only
 * at that moment, so it must be attached by then.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.focus.FocusRequester

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class InitialFocusEffect(private val focusRequester: Ref.ObjectRef<FocusRequester>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.element.requestFocus()
    }
}
