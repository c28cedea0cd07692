/*
 * Receives parsed avatar entries after a fetch, and a signal when an upload succeeds.
 */
package profile.images

interface ProfileImagesListener {

    fun onProfilesLoaded(profiles: ArrayList<ProfileImagesModel>)

    fun onSuccess()

}
