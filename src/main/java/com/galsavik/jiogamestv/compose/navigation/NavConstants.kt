/*
 * Declares the CompositionLocals that pass navigation controllers, a shared focus handle and
 * screen-tracking values down the Compose tree, along with lower-case aliases for several of them.
 * A provider higher in the tree supplies the real values, and any reader with no provider gets the
 * defaults declared here.
 */
package com.galsavik.jiogamestv.compose.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import com.galsavik.jiogamestv.compose.common.FocusHandle

/**
 * Both controllers default to null, so a reader with no provider gets null and must check for it
 * before navigating.
 */
val LocalMainNavController = staticCompositionLocalOf<NavController?> {null}
val LocalLeftMenuNavController = staticCompositionLocalOf<NavController?> {null}

/**
 * A reader with no provider gets a FocusHandle built from seven new FocusRequester objects.
 */
val LocalLeftFocusHandler = staticCompositionLocalOf {
    FocusHandle(
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
        FocusRequester(),
        FocusRequester()
    )
}

val AnylitcsLatestTimeStamp =
    staticCompositionLocalOf<Long?> {null}

val Elementid =
    staticCompositionLocalOf { -1 }

val TID =
    staticCompositionLocalOf { "109".toInt() }

val PID =
    staticCompositionLocalOf { "gd" }

val IsRecommended =
    staticCompositionLocalOf { false }

/**
 * Unlike the static locals above, compositionLocalOf tracks who reads it, so a newly provided
 * value recomposes only the composables that read it.
 */
val isGamePlay: ProvidableCompositionLocal<String> = compositionLocalOf { "" }

// Lower-case spellings that callers import; each is the same CompositionLocal as above.
@get:JvmName("localLeftMenuNavControllerAlias")
val localLeftMenuNavController = LocalLeftMenuNavController
/**
 * Each alias getter needs JvmName because both spellings would otherwise compile to the same
 * getter name, which is a JVM signature clash.
 */
@get:JvmName("localLeftFocusHandlerAlias")
val localLeftFocusHandler = LocalLeftFocusHandler
@get:JvmName("anylitcsLatestTimeStampAlias")
val anylitcsLatestTimeStamp = AnylitcsLatestTimeStamp
@get:JvmName("elementidAlias")
val elementid = Elementid
@get:JvmName("isRecommendedAlias")
val isRecommended = IsRecommended
