/*
 * Turns an API error response body into a message to show the user. Each function first passes the
 * body through stripApiErrorPrefix with the status code, then parses the result as a JSON object.
 * errorHandler reads an "error" field, while errorHandlerProfileUpdate reads a "message" field.
 * Both return a generic retry message when parsing or every lookup fails. Both return an empty
 * string when code is -1 or the field is absent.
 */
package com.galsavik.jiogamestv.compose.login

import android.util.Log
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import org.json.JSONObject

/**
 * The same message lookup, called with its receiver as the first argument.
 */
@JvmName("errorHandlerOf")
fun errorHandler(receiver: String, response: String, code: Int): String = receiver.errorHandler(response, code)

fun String.errorHandler(response: String, code: Int): String {
    var message = "Something went wrong, try after some time"
    var responseObject: JSONObject? = null
    try {
        responseObject = JSONObject(response.stripApiErrorPrefix(code))
        // A code of -1 or a missing "error" key sets the message to an empty string rather than
        // the default message.
        if (code != -1 && responseObject!!.has("error")) {
            try {
                message = responseObject.getJSONObject("error").getString("msg")
            } catch (e: Exception) {
                // If "error" is not an object, the msg of its first array element is used; for
                // example, {"error":[{"msg":"Bad"}]} gives "Bad".
                message = try {
                    responseObject.getJSONArray("error").getJSONObject(0).getString("msg")
                } catch (e1: java.lang.Exception) {
                    try {
                        // As a last resort, "error" is read as a plain string value.
                        responseObject.getString("error").toString()
                    } catch (e2: java.lang.Exception) {
                        e2.printStackTrace()
                        Log.e("error", " " + Unit)
                        "Something went wrong, try after some time"
                    }
                }
            }
        } else {
            message = ""
        }
    } catch (ignored: Exception) {
    }
    return message
}

fun String.errorHandlerProfileUpdate(response: String, code: Int): String {
    var message = "Something went wrong, try after some time"
    var responseObject: JSONObject

    responseObject = try {
        JSONObject(response.stripApiErrorPrefix(code))
    } catch (e: Exception) {
        return message
    }

    message = if (code != -1 && responseObject.has("message")) {
        try {
            responseObject.optJSONArray("message")?.getString(0) ?: responseObject.getString("message")
        } catch (e: Exception) {
            try {
                responseObject.getJSONArray("message").getString(0).toString()

            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                    Log.e("error", " " + Unit)
                } catch (ignored: Exception) {

                }
                // Falls back to the default message
                message
            }


        }
    } else {
        ""
    }

    return message.toString()
}
