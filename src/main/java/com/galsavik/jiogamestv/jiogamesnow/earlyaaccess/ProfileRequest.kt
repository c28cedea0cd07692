/*
 * Volley GET for the user profile. getHeaders builds a new map on each call holding only the sf
 * header, so this request sends no other custom headers.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ProfileRequest(
    url: String,
    responseListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Request.Method.GET, url, responseListener, errorListener) {
    public override fun getHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["sf"] = "15"
        return headers
    }
}
