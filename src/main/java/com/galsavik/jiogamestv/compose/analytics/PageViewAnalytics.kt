package com.galsavik.jiogamestv.compose.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs the given callbacks on the lifecycle events of the screen's owner while this composable is in
 * the composition.
 */
@Composable
fun DisposableEffectWithLifecycle(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    onAny: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnCreate by rememberUpdatedState(onCreate)
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    val currentOnAny by rememberUpdatedState(onAny)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> currentOnCreate()
                Lifecycle.Event.ON_START -> currentOnStart()
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                Lifecycle.Event.ON_PAUSE -> currentOnPause()
                Lifecycle.Event.ON_STOP -> currentOnStop()
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy()
                Lifecycle.Event.ON_ANY -> currentOnAny()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * The page-view event of a screen ("pv", as the fragments send it with Tracker.insertAnalyticsPVData):
 * the page's start time is taken when the screen resumes and handed to [result]; the event is sent
 * with that start time when the screen pauses or leaves the composition.
 */
@Composable
fun analiticsPageView(
    pid: String,
    cn: String = "",
    cid: String = "",
    rca: String = "",
    result: (Long) -> Unit = {},
) {
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val startTime = remember { longArrayOf(0L) }
    val currentResult by rememberUpdatedState(result)
    val send = {
        if (startTime[0] != 0L) {
            trackerViewModel.insertAnalyticsPVData("pv", pid, cn, cid, rca, startTime[0], 0)
            startTime[0] = 0L
        }
    }
    DisposableEffectWithLifecycle(
        onResume = {
            startTime[0] = System.currentTimeMillis()
            currentResult(startTime[0])
        },
        onPause = { send() },
    )
    DisposableEffect(pid) {
        onDispose { send() }
    }
}
