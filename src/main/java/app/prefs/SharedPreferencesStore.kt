/*
 * Implements PreferenceStore on one private SharedPreferences file named by STORE_NAME, opened
 * lazily on first use. Writes use commit, so each put blocks until the change is written to disk.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.example.jiolivsample.BuildConfig

/**
 * SharedPreferences-backed [PreferenceStore].
 */
class SharedPreferencesStore(applicationContext: Context) : PreferenceStore {

    private val preferences: SharedPreferences by lazy {
        if (BuildConfig.DEBUG) {
            applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        } else {
            applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }

    override fun putString(key: String, value: String?) {
        // Passing null removes the key in SharedPreferences, so a later getString returns the
        // fallback.
        preferences.edit().putString(key, value).commit()
    }

    override fun getBoolean(key: String, fallback: Boolean): Boolean {
        return preferences.getBoolean(key, fallback)
    }

    override fun getString(key: String, fallback: String): String {
        // The elvis keeps the return type non-null, because the platform getter is typed as
        // nullable.
        return preferences.getString(key, fallback) ?: fallback
    }

    private companion object {
        private const val STORE_NAME = "jio_stb_preferences"
    }
}
