/*
 * Returns true when a permission is already granted. Otherwise it starts the caller's Compose
 * result launcher, whose callback later receives the user's choice as a Boolean.
 */
package com.galsavik.jiogamestv.compose.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

object PermissionsHandler {

    fun checkAndRequestPermissions(
        context: Context,
        permission: String,
        launcher: ManagedActivityResultLauncher<String, Boolean>
    ): Boolean {
        return if (ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            launcher.launch(permission)
            // False here means a request is pending, not that it was refused.
            false
        }
    }
}
