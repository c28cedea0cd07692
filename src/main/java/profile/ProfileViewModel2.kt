/*
 * Exposes profile loading to the UI as a ViewModel, delegating each call to its own
 * ProfileManager.
 */
package profile

import android.content.Context
import androidx.lifecycle.ViewModel

class ProfileViewModel2 : ViewModel() {
    private val profileManager = ProfileManager()

    fun loadProfile(context: Context, profileHandler: ProfileSaveCallback) {
        profileManager.loadProfile(context, profileHandler)
    }
}
