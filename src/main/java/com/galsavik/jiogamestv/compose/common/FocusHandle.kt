package com.galsavik.jiogamestv.compose.common

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.focus.FocusRequester

/**
 * Bundles one requester per destination so a single object can be passed instead of seven
 * requesters.
 */
@StabilityInferred(parameters = 0)
class FocusHandle(
    val profileFocusRequester: FocusRequester,
    val homeFocusRequester: FocusRequester,
    val subscriptionFocusRequester: FocusRequester,
    val focusRequesterSettings: FocusRequester,
    val focusRequesterSearch: FocusRequester,
    val focusRequesterArena: FocusRequester,
    val focusRequesterNoInterNet:FocusRequester,
)
