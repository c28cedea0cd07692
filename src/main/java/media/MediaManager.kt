/*
 * Stores the relayer's url and token under fixed keys in a private SharedPreferences file, so they
 * outlive the process.
 */
package media

import android.content.Context
import com.example.jiolivsample.model.Relayer

/**
 * Keeps the media relayer (url and token from node/relayer) in SharedPreferences.
 */
class MediaManager(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Both values go in one editor commit, and apply writes them to disk in the background without
     * blocking the caller.
     */
    fun saveRelayer(relayer: Relayer) {
        prefs.edit().putString(KEY_URL, relayer.url).putString(KEY_TOKEN, relayer.token).apply()
    }

    private companion object {
        const val PREFS_NAME = "watch_media"
        const val KEY_URL = "relayer_url"
        const val KEY_TOKEN = "relayer_token"
    }
}
