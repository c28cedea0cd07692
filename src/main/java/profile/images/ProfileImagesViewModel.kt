/*
 * Exposes avatar loading and uploading to UI code through a ProfileImagesManager created with this
 * ViewModel, so the manager lasts as long as the ViewModel does. Results arrive on the listener
 * the caller passes in.
 */
package profile.images

import android.content.Context
import androidx.lifecycle.ViewModel

class ProfileImagesViewModel : ViewModel() {

    private var repository = ProfileImagesManager()

    fun loadProfileImages(handler: ProfileImagesListener, activity: Context) {
        repository.loadProfileImages(handler, activity)
    }

    fun uploadProfileImage(imageDimension: String, avatarId: Int, handler: ProfileImagesListener, activity: Context) {
        repository.uploadProfileImage(imageDimension, avatarId, handler, activity)
    }

}
