/*
 * Thin ViewModel that forwards profile requests to one ProfileService and passes the caller's
 * callback through, so results go straight back to the caller. updateProfileField and
 * submitProfileField make the same call.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import com.galsavik.jiogamestv.models.profile.ProfileModel

class GamerProfileViewModel : ViewModel() {

    /**
     * One service instance per ViewModel, kept for the ViewModel's lifetime.
     */
    private val repository = ProfileService()

    fun submitGamerName(
        gamerName: String,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {
        repository.checkGamerName(gamerName, profileModel, context, handler)
    }

    fun updateProfileField(
        key: String,
        value: String,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {

        repository.uploadProfileDetails(key, value, profileModel, context, handler)
    }

    fun submitProfileField(
        key: String,
        value: String,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {
        repository.uploadProfileDetails(key, value, profileModel, context, handler)
    }
}
