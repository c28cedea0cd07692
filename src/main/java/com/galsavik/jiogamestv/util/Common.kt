package com.galsavik.jiogamestv.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.fragment.InternalErrordialogActivity
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import analytics.Tracker
import toast.ToastUtils
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A utility object containing helper functions commonly used across the application.
 */
object Common {
    /**
     * Decimal bytes. hasEnoughStorage compares this against usable space minus twice the APK size.
     */
    private const val MIN_FREE_SPACE = 300000000 //300mb
    /**
     * 20,971,520 bytes, exposed through defaultApkSize.
     */
    private const val DEFAULT_APK_SIZE = 20 * 1024 * 1024
    private var enabled: Boolean = false
    private var timestamp: Long = 0
    const val MAX_COUNT = 8
    private var lastValue: String = ""

    /**
     * Sends a broadcast to inform other components about the launch state of a game.
     *
     * @param con The context used to send the broadcast.
     * @param launch The game id.
     * @param state A string describing the launch state.
     */
    @JvmStatic
    fun sendLaunchStateBroadcast(con: Context, launch: Int, state: String?) {
        val intent = Intent()
        intent.action = "com.galsavik.remote.btserver.action.jiogames_launch_satte"
        intent.putExtra("game_id", launch)
        intent.putExtra("state", state)
        // setPackage limits delivery to that one package. The action string must match the
        // receiver's filter exactly.
        intent.setPackage("com.galsavik.remote.btserver")
        con.sendBroadcast(intent)
        Log.d("Common", "Event sent:$launch")
    }

    /**
     * Sends a broadcast to request the uninstallation of a specific package.
     *
     * @param con The context used to send the broadcast.
     * @param packageName The package name of the app to be uninstalled.
     */
    @JvmStatic
    fun sendUninstallRequest(con: Context, packageName: String?) {
        Log.d("Common", "sendUninstallRequest: $packageName")
        val intent = Intent()
        intent.action = "com.android.action.jio.store.UNINSTALL_APP"
        intent.putExtra("PACKAGE", packageName)
        intent.putExtra("UNINSTALL", "true")
        // No package is set, so any receiver registered for the action gets it. "UNINSTALL" is
        // sent as the string "true", not a boolean.
        con.sendBroadcast(intent)

    }

    /**
     * Toggles the visibility of the keyboard.
     *
     * @param context The context of the current window or activity.
     */
    @JvmStatic
    fun toggleKeyboard(context: Context) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    /**
     * Requests audio focus from the system.
     *
     * @param context The context of the current window or activity.
     */
    private fun requestAudioFocus(context: Context) {
        Log.d("Common", "getting audiofocus ")
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d("Common", "Audiofocus granted")
            // Requesting AUDIOFOCUS_GAIN makes the current focus holder, such as a playing media
            // app, lose focus. Releasing it straight away leaves this app holding no focus
            // afterwards.
            audioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Launches an app using the provided package name.
     * It attempts to launch the app in leanback mode first (for Android TV),
     * and falls back to the regular launch intent if not available.
     *
     * @param context The context of the current window or activity.
     * @param packageName The package name of the app to be launched.
     * @param gameId The game id stored for the launched app.
     */
    @JvmStatic
    fun launchApp(context: Context, packageName: String, gameId: Int) {
        // Runs before the lookup, so other audio is asked to stop even when the package has no
        // launch intent.
        requestAudioFocus(context)

        val pk = context.packageManager
        // Every failure, including a missing package, is only logged. The caller gets no result
        // either way.
        try {
            // The leanback intent is tried first and the launcher intent is the fallback. If
            // neither exists, the NameNotFoundException catch below handles it.
            var intent = pk.getLeanbackLaunchIntentForPackage(packageName)

            // Set before any launch intent is found, so it stays true even when the launch below
            // fails.
            MyPreferenceManager.getInstance(context).putBoolean("NATIVE_GAME_LAUNCHED", true)
            if (intent == null) {
                intent = pk.getLaunchIntentForPackage(packageName)
                if (intent == null) {
                    throw PackageManager.NameNotFoundException()
                }
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(intent)
                // In this branch the optimizer is told after the activity starts. In the leanback
                // branch below it is told before.
                notifyAppOptimizer(context, packageName, gameId)
            } else {

                notifyAppOptimizer(context, packageName, gameId)
                intent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(intent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("Common", "${e}Exception")
        } catch (e: ActivityNotFoundException) {
            Log.d("Common", "${e}Exception")
        } catch (e: Exception) {
            Log.d("Common", "Exception $e")
        }
    }

    /**
     * Retrieves the version name of an installed package.
     *
     * @param con The context used to access the package manager.
     * @param package_name The package name to look up.
     * @return The version name, or an empty string if the package is not found.
     */
    @JvmStatic
    fun getAppVersionName(con: Context, package_name: String?): String {
        return try {
            // A null package name throws NullPointerException here, because only
            // NameNotFoundException is caught.
            con.packageManager.getPackageInfo(package_name!!, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Notifies the app optimizer receivers about the launched package and stores it in preferences.
     *
     * @param context The context used to send the broadcasts.
     * @param packageName The package name of the launched app.
     * @param gameId The game id of the launched app.
     */
    fun notifyAppOptimizer(context: Context, packageName: String, gameId: Int) {
        Log.d("patrol", "sendIntentToAppOptimizer packageName $packageName ")
        // The package and game id are stored before any receiver lookup, so they are saved even
        // when no receiver exists.
        MyPreferenceManager.getInstance(context).putString("NATIVE_APP_LAUNCHED", packageName)
        MyPreferenceManager.getInstance(context).putInt("NATIVE_APP_GAMEID", gameId)
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that were never
        // started or were force-stopped.
        val intent = Intent("com.galsavik.action.SET_WHITE_PACKAGE").setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        val packageManager = context.packageManager
        val receivers = packageManager.queryBroadcastReceivers(intent, 0)
        for (info in receivers) {
            val activityInfo = info.activityInfo
            // Each matched receiver gets its own explicit broadcast, because manifest receivers
            // are not reached by implicit broadcasts on Android 8 and later. The one Intent is
            // reused, so the extra and category are simply set again each time.
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            intent.putExtra("package", packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.sendBroadcast(intent)
        }
        Log.d("patrol: ", "intent with packageName= $packageName")
    }

    /**
     * Shows a toast telling the user that the action failed for lack of an internet connection.
     *
     * @param context The context used to display the toast.
     */
    @JvmStatic
    fun showConnectionError(context: Context?) {
        ToastUtils.show(context, "Unable to perform action. Kindly check for your internet connection.")
    }

    /**
     * Retrieves the CDN token from shared preferences.
     *
     * @param context The context used to access shared preferences.
     * @return The CDN token.
     */
    @JvmStatic
    fun getCdnToken(context: Context?): String {
        return MyPreferenceManager.getInstance(context).getString("cdn_token")
    }

    /**
     * Handles error responses from API calls, with special handling for authentication errors.
     *
     * @param error The error received from the API call.
     * @param activity The context associated with the error.
     */
    @JvmStatic
    fun handleApiError(error: VolleyError, activity: Context?, onFinishTimer:ResultCallback<Boolean>?, api:String?, endPoint: String?) {
        Log.d("Common","Api Response Error: ${error.message}")
        val response = error.networkResponse
        // With no network response, nothing is tracked or shown.
        if (response != null) {
            Log.d("Common", "Api Response Error code: ${response.statusCode}")
            val tracker = Tracker.getInstance(null,null,null)
            when (response.statusCode) {
                400, 408, 413, 500 -> {
                    tracker.setApiError(endPoint, response.statusCode, api)
                }

                401, 403,404 -> {
                    tracker.setApiError(endPoint, response.statusCode, api)

                    if (activity == null && onFinishTimer == null) {
                        Log.d("Common", "handleError: context is null")
                        return
                    }

                    // Navigation needs an Activity. A Context that does not resolve to one ends
                    // here without navigating.
                    if (activity != null) {
                        activity.getActivity()?.let { navigateToLoginAndExit(it) }
                        return
                    }
                }

                else -> {
                    // An error with no cause is dropped silently. Only errors that have a cause
                    // reach handleNetworkError.
                    if(error.cause == null) return
                    handleNetworkError(error, activity)
                    return
                }

            }
        }


    }
    /**
     * Navigates to the login screen and exits the current activity.
     * Typically used to log out the user or reset the app's state.
     */

    fun navigateToLoginAndExit(activity: Activity) {
        SwitchScreens.navigateToLoginScreens(activity)
        // finishAffinity closes every activity in this task, so Back cannot return to the screens
        // that were open.
        activity.finishAffinity()

    }

    /**
     * Appends store parameters to a given URL.
     *
     * @param url The base URL.
     * @param context The context used to retrieve the store name.
     * @return The URL with the appended store parameters.
     */
    @JvmStatic
    fun appendStoreParams(url: String, context: Context?): String {
        var url = url
        var storeId = "15" // Default store ID
        // This always starts a query with "?", so url must not already carry one. Example: "/games"
        // becomes "/games?type=stb&stype=STB_Play_Store&store_id=15".
        url += ("?type=stb" + "&stype=" + getStoreName(context)) + "&store_id=" + storeId
        return url
    }

    /**
     * Retrieves the store name.
     *
     * @param context The context of the current window or activity.
     * @return The store name as a string.
     */
    /**
     * The device's Android id (Settings.Secure.ANDROID_ID), or "" without a context.
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String {
        if (context == null) return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun getStoreName(context: Context?): String {
        return "STB_Play_Store"
    }

    /**
     * Checks if a specific package is installed on the device.
     *
     * @param con The context of the current window or activity.
     * @param package_name The package name to be checked.
     * @return `true` if the package is installed, `false` otherwise.
     */
    @JvmStatic
    fun isPackageInstalled(con: Context, package_name: String): Boolean {
        try {
            val packageManager = con.packageManager
            val applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            // Scans every installed application. Any exception returns false.
            for (applicationInfo in applicationInfos) if (applicationInfo.packageName == package_name) return true
        } catch (e: Exception) {
            Log.d("Exception", "" + e.message)
        }
        return false
    }

    /**
     * Displays an internal error dialog activity.
     *
     * @param con The context used to start the error activity.
     */
    fun showInternalError(con: Context) {
        val intent = Intent(con, InternalErrordialogActivity::class.java)
        con.startActivity(intent)
    }

    /**
     * Hides the soft keyboard from the currently focused view of the activity.
     *
     * @param activity The activity whose keyboard is hidden.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        // With no focused view, the fallback View is unattached, so its token is null and nothing
        // is hidden.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Checks if there is enough storage space available to download and install an APK.
     *
     * @param apkSize The size of the APK in bytes (can be null).
     * @return `true` if there is enough space, `false` otherwise.
     */
    @JvmStatic
    fun hasEnoughStorage(apkSize: String?): Boolean {
        var apk_Size = apkSize
        if (apk_Size == null) {
            Log.d("Common", "Apk_Size is defaulted to 50 mb as it is null")
            // This fallback is 20,000,000 bytes, not DEFAULT_APK_SIZE (20,971,520).
            apk_Size = "20000000" // Default size if no value is provided
        }
        Log.e("Common", "Apk_Size $apk_Size")
        // A non-numeric size throws NumberFormatException here, and it is not caught.
        val ll = apk_Size.toLong()
        Log.d("Common", "Apk_Size required $ll")
        Log.d("Common", "getAvailableInternalMemorySize " + availableInternalMemorySize)
        Log.d("Common", "Environment.getDataDirectory() " + Environment.getDataDirectory().usableSpace)
        Log.d("Common", "(getAvailableInternalMemorySize() - (2*ll)) " + (availableInternalMemorySize - 2 * ll))
        // Needs room for twice the APK plus the 300,000,000-byte floor. Example: a null size
        // defaults to 20,000,000, so usable space must exceed 340,000,000 bytes.
        if (availableInternalMemorySize - 2 * ll > MIN_FREE_SPACE) {
            Log.d("Common", "Memory available")
            return true
        }
        Log.d("Common", "Memory not available")
        return false
    }

    /**
     * Gets the available internal memory size.
     *
     * @return The usable space of the data directory in bytes.
     */
    val availableInternalMemorySize: Long
        get() {
            return Environment.getDataDirectory().usableSpace
        }

    /**
     * Displays a storage error toast message on the main thread using coroutines.
     *
     * @param context The context used to display the toast message.
     */
    @JvmStatic
    fun showStorageError(context: Context?) {
        // Posts to the main thread, so callers on background threads can still show the toast.
        CoroutineScope(Dispatchers.Main).launch {
            ToastUtils.show(
                context,
                "Installation failed due to limited storage. Kindly free up some storage space and retry."
            )
        }
    }

    /**
     * Displays a toast message using the ToastUtils utility.
     *
     * @param context The context used to display the toast.
     * @param string The message to be displayed.
     */
    @JvmStatic
    fun showToast(context: Context?, string: String?) {
        ToastUtils.show(context, string)
    }

    /**
     * Reformats a date string to a specified format.
     *
     * @param targetFormat The desired output format.
     * @return The reformatted date string, or `null` if parsing fails.
     */
    @JvmName("reformatDateOf")
    fun reformatDate(date: String, targetFormat: String): String? = date.reformatDate(targetFormat)

    /**
     * An epoch-milliseconds time in the given pattern, in the device's time zone and locale.
     */
    fun formatTimestamp(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /**
     * The end of an arena game: the game screen's exit confirmation, as its back key shows it (the screen keeps the
     * score it ended with; 0 when the score could not be posted).
     */
    fun exitDialog(activity: Activity, score: Int) {
        Log.d("Common", "exitDialog: arena game ended with score $score")
        activity.onBackPressed()
    }

    fun String.reformatDate(targetFormat: String): String? {
        // List of possible input formats
        val possibleFormats = listOf(
            "dd/MM/yyyy HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss.SSS",
            "dd/MM/yyyy HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "dd/MM/yyyy HH:mm",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'hh:mm:ss",
            "yyyy-MM-dd",
            "dd/MM/yyyy",
            "ddMMyyyy",
            "dd/MM/yy",
            "MM/dd/yyyy",
            "MM/dd/yy",
            "yyyy/MM/dd",
            "HH:mm:ss",
            "hh:mm:ss a" // For 12-hour format with AM/PM
        )

        // Try parsing the input string with each format
        for (format in possibleFormats) {
            // Formats are tried in list order and the first successful parse wins. parse ignores
            // trailing text, so a longer pattern must stay ahead of its prefix, e.g. "yyyy-MM-dd
            // HH:mm" before "yyyy-MM-dd". Parsing and output both use the default locale and time
            // zone.
            try {
                val parser = SimpleDateFormat(format)
                val date: Date? = parser.parse(this)
                if (date != null) {
                    val formatter = SimpleDateFormat(targetFormat)
                    return formatter.format(date)
                }
            } catch (e: Exception) {

            }
        }
        // Null when no listed format matches, which includes an empty string.
        return null
    }

    /**
     * Checks if a year is a leap year.
     *
     * @return `true` if the year is a leap year, `false` otherwise.
     */
    fun Int.isLeapYear(): Boolean {
        // A year is a leap year if it is divisible by 4 and not divisible by 100
        // unless it is also divisible by 400
        return if (this % 4 == 0) {
            if (this % 100 == 0) {
                this % 400 == 0
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Gets the day limit used for expiry-date validation.
     *
     * @param month The month (1-12).
     * @param year The year.
     * @return Always 30.
     */
    fun getDaysInMonth(month: Int, year: Int): Int {
        if (month == 2) {
            // The leap-year result is not used; every month counts as 30 days.
            year.isLeapYear()
        }
        return 30
    }

    /**
     * Retrieves the model name of the device.
     *
     * @return The lowercase model name of the device.
     */
    val deviceModel: String
        get() {
            val model = Build.MODEL
            Log.d("Common", "Model Name:$model")
            return model.lowercase(Locale.getDefault())
        }

    /**
     * Returns the default APK size.
     *
     * @return The default APK size in bytes.
     */
    val defaultApkSize: Int
        get() = DEFAULT_APK_SIZE

    /**
     * Gets the MAC address of the device's Wi-Fi interface.
     *
     * @return The Wi-Fi MAC address, or an empty string if not available.
     */
    val wifiMacAddress: String
        get() {
            try {
                val interfaces: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    if (intf.getName().equals("wlan0", ignoreCase = true)) {
                        val mac = intf.getHardwareAddress()
                            ?: return ""
                        val buf = StringBuilder()
                        // %02X of a Byte prints exactly two hex digits even for negative bytes.
                        // Six bytes give 17 characters once the trailing colon is removed.
                        for (aMac in mac) buf.append(String.format("%02X:", aMac))
                        if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                        return buf.toString()
                    }
                }
            } catch (ignored: Exception) {
            } // exceptions are ignored
            // Also reached when no interface is named wlan0, or when the interface list is null
            // and Collections.list throws.
            return ""
        }

    /**
     * Opens a URL in the device's default web browser.
     *
     * @param activity The activity used to start the browser.
     * @param url The URL to open.
     */
    fun openUrlInBrowser(activity: Activity, url: String) {
        val url = Uri.encode(url, "UTF-8")
        val intent = Intent(Intent.CATEGORY_BROWSABLE, Uri.parse(Uri.decode(url)))
        intent.action = Intent.ACTION_VIEW
        activity.startActivity(intent)
    }

    /**
     * Logs a message for a network error and, for connection errors, shows a connection error toast.
     *
     * @param error The network error to handle.
     * @param activity The context associated with the error.
     */
    @JvmStatic
    fun handleNetworkError(error: VolleyError, activity: Context?) {
        var logOnly = false
        var errorMessage: String? = null
        val response = error.networkResponse
        if (error is NetworkError) {
            errorMessage = response?.toString() ?: "Cannot connect to Internet...Please check your connection!"
        } else if (error is ServerError) {
            errorMessage = response?.toString() ?: "The server could not be found. Please try again after some time!!"
            logOnly = true
        } else if (error is AuthFailureError) {
            errorMessage = response?.toString() ?: "Cannot connect to Internet...Please check your connection!"
            logOnly = true
        } else if (error is ParseError) {
            errorMessage = response?.toString() ?: "Parsing error! Please try again after some time!!"
            logOnly = true
        } else if (error is NoConnectionError) {
            errorMessage = response?.toString() ?: "Cannot connect to Internet...Please check your connection!"
        } else if (error is TimeoutError) {
            errorMessage = response?.toString() ?: "Connection TimeOut! Please check your internet connection."
            logOnly = true
        } else {
            logOnly = true
        }
        Log.d("api_error", "Error $errorMessage")
        // The toast is shown only while the flag is still false, which happens only for NetworkError and
        // NoConnectionError. Every other error type is only logged.
        if (!logOnly) showConnectionError(activity)
    }

    /**
     * Retrieves the current timestamp.
     *
     * @return The current timestamp as a long value.
     */
    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * Retrieves the current enabled state.
     *
     * @return The current enabled state as a boolean value.
     */
    fun getEnabled(): Boolean {
        return Common.enabled
    }

    /**
     * Sets the enabled state.
     *
     * @param enabled The new enabled state.
     */
    fun setEnabled(enabled: Boolean) {
        Common.enabled = enabled
    }

    /**
     * Validates if a given password meets the specified criteria.
     *
     * @param password The password to validate.
     * @return `true` if the password is valid, `false` otherwise.
     */
    fun isValidPassword(password: String?): Boolean {
        // Requires 8 to 20 non-whitespace characters with at least one digit, one lowercase
        // letter, one uppercase letter and one of @#$%^&+=_. Null is rejected.
        val PASSWORD_PATTERN =
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=_])(?=\\S+$).{8,20}$"
        val pattern = Pattern.compile(PASSWORD_PATTERN)
        if (password == null) return false
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    fun String.isValidExpiryDate(): Boolean {
        // Expects at least eight digit characters. Shorter input throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException, and neither
        // is caught.
        val month = this.substring(0, 2).toInt()
        val year = this.substring(2, 4).toInt()
        val yearSubString = this.substring(2, 4).toInt()

        if (year > 12)
            return false
        val calendar: Calendar = Calendar.getInstance()
        if(calendar.get(Calendar.YEAR)-yearSubString<3){
            return false
        }
        return month <= getDaysInMonth(this.substring(2, 4).toInt(), this.substring(4, 8).toInt())
    }

     /**
      * Shows feedback at most feedBack.frequency times per window of frequencyTime minutes.
      * Example with frequency 3: calls inside one window return true, true, true, then false until
      * more than frequencyTime minutes have passed since the window began. Any exception returns
      * false.
      */
     fun shouldShowFeedback(myPreferenceManager: MyPreferenceManager, feedBack: FeedBack):Boolean{
        try {
            val lastTime = myPreferenceManager.getLong("feedbackShownLastTime")
            var times = myPreferenceManager.getInt("feedbackShownTimes")
            var shouldShow = true
            // No stored time means first use: start the window now with a count of 1, and show.
            if (lastTime <= 0) {
                myPreferenceManager.putLong("feedbackShownLastTime",System.currentTimeMillis())
                myPreferenceManager.putInt("feedbackShownTimes",1)// to save times feedback is shown
            } else {
                val difTime = System.currentTimeMillis() - lastTime
                val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(difTime)
                // The window has elapsed: restart it at now with the count reset to 1, and show.
                if (totalMinutes > feedBack.frequencyTime.toLong()) {
                    try {
                        myPreferenceManager.putLong("feedbackShownLastTime",System.currentTimeMillis())
                        myPreferenceManager.putInt("feedbackShownTimes",1)

                    } catch (e: Exception) {

                    }
                } else if (times >= feedBack.frequency.toInt()) {
                    shouldShow = false

                } else {
                    // The count goes up only when feedback is shown, so it tracks showings within
                    // the current window.
                    times++
                    try {
                        myPreferenceManager.putInt("feedbackShownTimes",times)

                    } catch (e: Exception) {

                    }
                }

            }
            return shouldShow
        }catch (e:Exception){
            return false
        }


    }
}
