package com.galsavik.jiogamestv.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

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
    // remember has no keys, so the handle is built once and keeps the first seven requesters even
    // if a caller later passes others.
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
