package com.galsavik.jiogamestv.compose.common

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Input must start with the "yyyy-MM-dd HH:mm:ss.SSS" pattern, otherwise "" is returned. Uses the
 * default locale and time zone.
 */
fun String.getDateYMDHMSSToDMY(): String {
    return try {
        Log.d("TAG", "getDateYMDHMSSToDMY: " + this);
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        val date = inputFormat.parse(this)

        // Create a SimpleDateFormat for the desired output format
        val outputFormat = SimpleDateFormat("dd-MM-yyyy")

        // Format the Date object to the new format
        outputFormat.format(date)
    } catch (e: ParseException) {
        Log.d("TAG", "Date format error:", e);
        ""
    }
}

/**
 * Converts to 12-hour time, e.g. "14:07" becomes "02:07 PM". The AM/PM marker follows the default
 * locale.
 */
fun String.getTimeYMDHMSSToHMA(): String {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

        val date = inputFormat.parse(this)

        // Create a SimpleDateFormat for the desired output format
        val outputFormat = SimpleDateFormat("hh:mm a")

        // Format the Date object to the new format
        outputFormat.format(date)
    } catch (e: ParseException) {
        // Handle any parsing errors
        Log.d("TAG", "Date format error:", e);
        ""
    }
}
