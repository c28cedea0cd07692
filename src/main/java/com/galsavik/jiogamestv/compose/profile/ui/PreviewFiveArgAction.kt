/*
 * Holds a private five-string callback that ignores every argument and does nothing.
 */
package com.galsavik.jiogamestv.compose.profile.ui

private val PreviewFiveArgAction: (String, String, String, String, String) -> Unit =
    { _, _, _, _, _ -> }
