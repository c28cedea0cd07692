/*
 * Empty callback that takes a JsonObject and does nothing with it.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.JsonObject

internal object ChangeUserNamePreview1 : Function1<JsonObject, Unit> {
    override fun invoke(it: JsonObject) {

    }
}
