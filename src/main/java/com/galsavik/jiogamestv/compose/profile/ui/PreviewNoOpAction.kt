/*
 * Holds a private zero-argument callback whose body does nothing when invoked.
 */
package com.galsavik.jiogamestv.compose.profile.ui

private val PreviewNoOpAction: () -> Unit = {}
