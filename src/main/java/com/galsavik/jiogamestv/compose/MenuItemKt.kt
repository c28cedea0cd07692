/*
 * Reads profile values from the preference store, which is obtained from the application instance.
 * The full name is returned as stored. The image URL gets the CDN token appended as a query
 * parameter. The display name falls back through two keys and then to a fixed label.
 */
package com.galsavik.jiogamestv.compose

import android.util.Log
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager

internal fun getFullName(): String? {
    Log.d(
        "getProfileName",
        "getProfiFULLNAMEleName " + MyPreferenceManager.getInstance(ApplicationController.getInstance()).getString(
            "full_name"))

    return MyPreferenceManager.getInstance(ApplicationController.getInstance())
        .getString("full_name")
}

fun getProfileImage(): String? {
    val preferenceManager = MyPreferenceManager.getInstance(ApplicationController.getInstance())
    val imageUrl = preferenceManager.getString("profile_image")
    Log.d("TAG", "getProfileImage: ${imageUrl.toString()}")
    val token = preferenceManager.getString("cdn_token")
    // A null or empty URL, or a missing token, yields null, so the caller shows no remote image.
    return if (imageUrl != null && token != null && imageUrl.isNotEmpty()) {
        // A URL that already carries a token is returned unchanged; otherwise "img.png" with token
        // "t" becomes "img.png?AkaToken=t".
        if (imageUrl.contains("?AkaToken")) {
            imageUrl
        } else {
            "$imageUrl?AkaToken=$token"
        }
    } else {
        null
    }
}

fun getProfileName(): String {
    val preferenceManager = MyPreferenceManager.getInstance(ApplicationController.getInstance())
    // Null and empty are both treated as missing, so "gamername" wins only when it is non-empty.
    var name = preferenceManager.getString("gamername") ?: ""
    if (name.isEmpty()) {
        name = preferenceManager.getString("name") ?: ""
    }
    Log.d("getProfileName", "getProfileName " + name)
    // When both keys are empty, the menu shows the sign-up prompt instead of a name.
    return name.ifEmpty { "Sign up/ Log in" }
}
