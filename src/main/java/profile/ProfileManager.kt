/*
 * Creates one ProfileFetcher per instance and forwards profile loading to it unchanged.
 */
package profile

import android.content.Context

class ProfileManager {
    private val profileFetcher = ProfileFetcher()

    fun loadProfile(context: Context, profileHandler: ProfileSaveCallback) {
        profileFetcher.fetchProfile(context, profileHandler)
    }
}
