/*
 * Declares a key-based store for boolean and string values whose getters take a caller-supplied
 * fallback.
 */
package app.prefs

/**
 * Key-value preference storage.
 */
interface PreferenceStore {

    fun putBoolean(key: String, value: Boolean)

    fun putString(key: String, value: String?)

    fun getBoolean(key: String, fallback: Boolean): Boolean

    fun getString(key: String, fallback: String): String
}
