@file:JvmName("ExtensionsKt")

package com.galsavik.jiogamestv.util

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import app.common.data.ApiResult
import com.galsavik.jiogamestv.controller.ApplicationController

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * The line must not be empty, because indexing the first character throws on "".
 */
fun capitalize(line: String): String {
    return line[0].uppercaseChar() + line.substring(1)
}

/**
 * Both arguments are epoch milliseconds as strings. Only the calendar year in the default time
 * zone is compared. A non-numeric value throws NumberFormatException.
 */
fun isTimestampOutdated(otTimeStamp: String, currentTimeStamp: String): Boolean {
    if(otTimeStamp.isEmpty()){
    // No timestamp available
        return false

    }
    val dateFormat = SimpleDateFormat("yyyy")
    val serverTimeYear = dateFormat.format(Date(otTimeStamp.toLong())) // timeStamp in milliseconds
    val currentTimeYear = dateFormat.format(Date(currentTimeStamp.toLong())) // timeStamp in milliseconds
    // This is a string comparison, which matches numeric order for four-digit years. It is true
    // only when the first year is later, so the same year gives false.
    return serverTimeYear > currentTimeYear
}


/**
 * Returns 0 when there is no view or context.
 */
fun View?.getViewColor(@ColorRes colorResourceId: Int): Int {
    return if (this == null || context == null) 0 else context.getContextColor(colorResourceId)
}

/** The same colour lookup for callers that pass the view as an argument. */
fun getViewColor(view: View?, @ColorRes colorResourceId: Int): Int = view.getViewColor(colorResourceId)

/** dp to pixels for this context's display (NetworkUtils.dpToPx). */
fun Context.dpToPx(dp: Int): Int = NetworkUtils.dpToPx(this, dp)

/** The date with its day's ordinal suffix (NetworkUtils.formatDateWithOrdinal). */
fun formatDateWithOrdinal(dateToParse: String?): String = NetworkUtils.formatDateWithOrdinal(dateToParse)

/**
 * Returns color corresponding to [colorResourceId].
 */
@ColorInt
fun Context.getContextColor(@ColorRes colorResourceId: Int): Int = ContextCompat.getColor(this, colorResourceId)


/**
 * Removes the "Api call failed <code> " prefix so that the JSON body remains. Example: "Api call
 * failed 400 {...}" becomes "{...}".
 */
fun String.stripApiErrorPrefix(code: Int) = replace("Api call failed $code ", "")

/**
 * Extracts a user-facing message from a failed result. Any parse failure falls back to the generic
 * message.
 */
fun ApiResult<*>.getErrorMessage(): String {
    return try {
        val mMsg = message ?: return "Something went wrong, try after some time"
        val mCode = responseCode ?: return "Something went wrong, try after some time"
        val json = JSONObject(mMsg.stripApiErrorPrefix(mCode))
        // The code -1 gives an empty string. This is checked only after the body has parsed as
        // JSON, so a non-JSON body still gives the generic text.
        if (mCode == -1) "" else when {
            json.has("error") -> {
                // The error may be an object or an array of objects. Each form is tried in that
                // order, taking "msg".
                try {
                    json.getJSONObject("error").getString("msg")
                } catch (e: Exception) {
                    try {
                        json.getJSONArray("error").getJSONObject(0).getString("msg")
                    } catch (e: Exception) {
                        e.printStackTrace().also {
                            Log.e("error", " $it")
                        }
                        "Something went wrong, try after some time"
                    }
                }

            }
            json.has("message")->{
                Log.d("getErrorMessage","has message")
                val obj = json.get("message")
                if (obj is JSONArray) {Log.d("getErrorMessage","message is list")
                    //return only first error
                    obj.getString(0)
                }else{
                    Log.d("getErrorMessage","message is not list")
                    obj.toString()
                }
            }
            else -> ""
        }
    } catch (e: Exception) {
        "Something went wrong, try after some time"
    }
}

fun getAppGpsStbKey():String{
    return "app_gps_stb"
}

suspend fun isFavourite(id: Int): Boolean {
    val dao =  ApplicationController.db.favouritesDao()
    return (dao.findByGameId(id) != null)
}

// Extension functions for toggling visibility
fun View.hide() {
    visibility = View.GONE
}

fun View.show(){
    visibility = View.VISIBLE
}

// Extension functions for applying margins as Int
fun View.applyMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Does nothing when the layout params are not margin params.
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
    // A null argument keeps the current margin on that side.
    params?.setMargins((left ?: params.leftMargin), (top ?: params.topMargin), (right ?: params.rightMargin), (bottom ?: params.bottomMargin))
    if (params != null) {
        // Reassigning the layout params makes the new margins take effect in layout.
        layoutParams = params
    }
}

//Compose
@Composable
fun Int.toDp(): Dp = (this / LocalDensity.current.density).dp

/** The same pixel-to-dp conversion for callers that pass the pixels as an argument. */
@Composable
fun toDp(px: Int): Dp = px.toDp()

@Composable
fun scaledDp(px: Int): Dp = px.toDp()
