/*
 * A thin facade that owns one ProfileApi and forwards both calls to it unchanged. Its gamer name
 * and value parameters are non-null Strings, narrower than ProfileApi's nullable ones.
 */
package app.profile

import android.content.Context
import com.galsavik.jiogamestv.models.profile.ProfileModel

class ProfileService {
    private val api = ProfileApi()

    fun checkGamerName(
        gamerName: String,
        profileModel: ProfileModel,
        context: Context,
        keyboardHandler: ProfileUpdateCallback
    ) {
        api.checkGamerName(
            gamerName,
            profileModel,
            context,
            keyboardHandler
        )
    }

    fun uploadProfileDetails(
        key: String,
        value: String,
        profileModel: ProfileModel,
        context: Context,
        handler: ProfileUpdateCallback
    ) {
        api.uploadProfileDetails(key, value, profileModel, context, handler)
    }
}
