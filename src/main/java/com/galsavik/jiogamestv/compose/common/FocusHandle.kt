/*
 * Groups seven FocusRequesters, one for each screen area, into a FocusHandle and keeps it across
 * recompositions.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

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

/**
 * Arguments map by position: 1 profile, 2 home, 3 subscription, 4 settings, 5 search, 6 arena, 7
 * no internet. Omitted ones get a fresh remembered FocusRequester.
 */
@Composable
fun rememberFocusRequester(
    focusRequester1: FocusRequester = remember { FocusRequester() },
    focusRequester2: FocusRequester = remember { FocusRequester() },
    focusRequester3: FocusRequester = remember { FocusRequester() },
    focusRequester4: FocusRequester = remember { FocusRequester() },
    focusRequester5: FocusRequester = remember { FocusRequester() },
    focusRequester6: FocusRequester = remember { FocusRequester() },
    focusRequester7: FocusRequester = remember { FocusRequester() },
) : FocusHandle {
    // Without keys, the handle is built only on first composition, and requesters passed in later
    // recompositions are not used.
    return remember {
        FocusHandle(
            focusRequester1,
            focusRequester2,
            focusRequester3,
            focusRequester4,
            focusRequester5,
            focusRequester6,
            focusRequester7,
        )
    }
}
