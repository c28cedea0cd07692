/*
 * Suspends to move focus to the requester held in the shared reference holder.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

private suspend fun requestInitialFocus(focusRequester: Ref.ObjectRef<FocusRequester>) {

    focusRequester.element.requestFocus()
}
