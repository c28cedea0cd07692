/*
 * Reports whether the default cookie store holds a live session.
 */
package com.galsavik.jiogamestv.compose.auth

import android.content.Context
import java.net.CookieHandler
import java.net.CookieManager

object CookieValidator {

    fun isCookieValid(context: Context): Boolean {
        val cookies = (CookieHandler.getDefault() as CookieManager).cookieStore.cookies
        // Only the first stored cookie's expiry is checked; an empty store gives false.
        return cookies!=null && !(cookies.isEmpty() || cookies[0].hasExpired())
    }
}
