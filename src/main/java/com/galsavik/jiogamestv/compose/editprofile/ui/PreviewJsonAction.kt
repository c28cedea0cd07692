/*
 * Gives previews a (JsonObject) -> Unit callback that ignores its argument.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.JsonObject

internal object PreviewJsonAction : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {}
}
