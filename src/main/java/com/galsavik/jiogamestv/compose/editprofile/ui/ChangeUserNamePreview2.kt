/*
 * Empty callback that takes a String; calling it has no effect.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

internal object ChangeUserNamePreview2 : Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
