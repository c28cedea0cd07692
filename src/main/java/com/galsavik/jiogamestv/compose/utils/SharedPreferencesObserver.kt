package com.galsavik.jiogamestv.compose.utils

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue

@Composable
fun SharedPreferencesObserver(
    sharedPreferences: SharedPreferences,
    key: String,
    content: @Composable (String?) -> Unit
) {
    // Create a state to hold the current value
    var message by remember(sharedPreferences, key) { mutableStateOf(sharedPreferences.getString(key, null)) }

    // Keep track of the latest message to pass to the content
    val currentMessage by rememberUpdatedState(message)

    // Register the SharedPreferences listener
    DisposableEffect(sharedPreferences, key) {
        // The closure below holds this listener until disposal, which keeps it reachable while it
        // is registered.
        val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            Log.d("TAG", "SharedPreferencesObserver: $changedKey")
            // Changes to other keys are ignored, so content recomposes only for this key.
            if (changedKey == key) {
                message = sharedPreferences.getString(key, null)
            }
        }

        // Register the listener
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // Unregister when the composable is disposed
        onDispose {
            // Unregistering stops a disposed composable's state from being written again.
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        }
    }

    // Call the content lambda with the latest message
    content(currentMessage)
}
