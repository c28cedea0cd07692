/*
 * Gives previews a callback taking three strings that does nothing.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

internal object PreviewThreeStringAction : (String, String, String) -> Unit {
    override fun invoke(a: String, b: String, c: String) {}
}
