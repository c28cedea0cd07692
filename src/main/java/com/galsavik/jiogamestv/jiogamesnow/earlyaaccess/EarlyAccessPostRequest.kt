/*
 * Volley POST request that sends a string as a UTF-8 JSON body and hands the reply back to its
 * listener as a raw string.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import java.nio.charset.StandardCharsets

class EarlyAccessPostRequest(
    url: String,
    private val requestBody: String?,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Request.Method.POST, url, listener, errorListener) {


    /**
     * Decodes the body bytes with the platform default charset and ignores any charset in the
     * response headers, but still keeps Volley's cache metadata taken from those headers.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        val responseString = String(response.data)
        return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun getBody(): ByteArray? {
        // A null body sends no bytes. Otherwise the bytes are UTF-8, which matches the charset
        // that getBodyContentType() returns.
        return requestBody?.toByteArray(StandardCharsets.UTF_8)
    }

    override fun getBodyContentType(): String {
        return "application/json; charset=utf-8"
    }

}
