/*
 * Receives profile service results (field updates, errors, loaded profiles, toasts), and through
 * VoidCallback also the onAccept and onReject calls.
 */
package app.profile

import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.util.VoidCallback

/**
 * Callback interface for profile update responses
 */
interface ProfileUpdateCallback : VoidCallback {
    fun onUpdateSuccess(fieldName: String, value: String?, profileModel: ProfileModel)
    fun onError(message: String)
    fun onProfileLoaded(gamerName: String?, profileModel: ProfileModel)
    fun showToast(message: String)
}
