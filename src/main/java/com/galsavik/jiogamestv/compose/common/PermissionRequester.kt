/*
 * Checks a runtime permission and, if it is denied, asks the activity behind the context to
 * request it. The user's answer reaches that activity's result callback later, under the caller's
 * request code.
 */
package com.galsavik.jiogamestv.compose.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionRequester {

    fun checkPermission(permission: String, requestCode: Int, context: Context): Boolean {

        val permissionCheck = ContextCompat.checkSelfPermission(context, permission)

        return if (permissionCheck == PackageManager.PERMISSION_DENIED) {

            // Requesting the permission
            getActivity(context)
                ?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(permission),
                        requestCode
                    )
                }
            // The result is false even when no activity is found and nothing is requested.
            false
        } else true
    }
}
