/*
 * Forwards list loading and image uploading, unchanged, to the one ProfileImagesFetcher it owns.
 * Results reach the caller's listener asynchronously through Volley callbacks, not as return
 * values.
 */
package profile.images

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class ProfileImagesManager {

    private val fetcher = ProfileImagesFetcher()

    private val supervisorJob = SupervisorJob()

    private val job = Job()

    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun loadProfileImages(handler: ProfileImagesListener, activity: Context) {
        fetcher.fetchProfileImages(handler, activity)
    }

    fun uploadProfileImage(imageDimension: String, avatarId: Int, handler: ProfileImagesListener, activity: Context) {
        fetcher.uploadProfileImage(imageDimension, avatarId, handler, activity)
    }

}
