/*
 * Each property goes straight to the store on every access, with no cached copy, so a write is
 * seen by the next read anywhere. Unset keys read as false or an empty message.
 */
package app.prefs

import android.content.Context

/**
 * The Watch module's app-config flags (maintenance gate, new resolve claim), kept in a
 * PreferenceStore.
 */
class PrefHelper(context: Context) {
    /**
     * The application context keeps the store from holding on to an activity that was passed in.
     */
    private val store: PreferenceStore = SharedPreferencesStore(context.applicationContext)

    var isNewResolveClaimEnabled: Boolean
        get() = store.getBoolean(KEY_NEW_RESOLVE_CLAIM, false)
        set(value) = store.putBoolean(KEY_NEW_RESOLVE_CLAIM, value)

    var isMaintenanceEnabled: Boolean
        get() = store.getBoolean(KEY_MAINTENANCE, false)
        set(value) = store.putBoolean(KEY_MAINTENANCE, value)

    var maintenanceMessage: String
        get() = store.getString(KEY_MAINTENANCE_MESSAGE, "")
        set(value) = store.putString(KEY_MAINTENANCE_MESSAGE, value)

    /**
     * Renaming a key orphans values already saved under the old one.
     */
    private companion object {
        const val KEY_NEW_RESOLVE_CLAIM = "new_resolve_claim"
        const val KEY_MAINTENANCE = "maintenance_enabled"
        const val KEY_MAINTENANCE_MESSAGE = "maintenance_message"
    }
}
