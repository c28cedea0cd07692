/*
 * Holds a private text callback that ignores its input and returns an empty string.
 */
package com.galsavik.jiogamestv.compose.profile.ui

private val PreviewTextChange: (String) -> String = { "" }
