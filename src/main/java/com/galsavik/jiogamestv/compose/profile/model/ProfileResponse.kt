/*
 * Groups the age_group_list, user and user_profile delivered together; it is serializable but not
 * parcelable.
 */
package com.galsavik.jiogamestv.compose.profile.model

import androidx.annotation.Keep
import com.galsavik.jiogamestv.models.profile.User
import java.io.Serializable

@Keep
data class ProfileResponse(
    val age_group_list: List<String>,
    val user: User,
    val user_profile: UserProfile
) : Serializable
