/*
 * Composable destination body: reads the keyId and value arguments, logs them, and passes the
 * non-empty ones back in a result intent.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry

// Returns the edited key and value to the calling activity and closes it.
internal object EditProfileNavGraphLambda1 {

    @Composable
    fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The arguments bundle may be null, so both strings can end up null.
        val arguments = navBackStackEntry.arguments
        val keyId = arguments?.getString("keyId")
        val value = arguments?.getString("value")
        Log.d("TAG", "EditProfileNavGraph:key $keyId")
        Log.d("TAG", "EditProfileNavGraph:value $value")
        val context: Context = LocalContext.current
        val intent = Intent()
        // Missing or empty strings are left out, so the receiver finds no extra rather than an
        // empty one.
        if (!(keyId == null || keyId.length == 0)) {
            intent.putExtra("key_id", keyId)
        }
        if (!(value == null || value.length == 0)) {
            intent.putExtra("value", value)
        }
        // If the context is not an Activity, no result is set and the activity is not finished.
        val activity = context as? Activity
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
