/*
 * Profile record converted to and from JSON with Gson, whose keys are these property names;
 * carrier_info and address_info default to 0.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import com.galsavik.jiogamestv.compose.profile.model.FullAddress

data class UpdateProfileData(
    val full_name: String,
    val dob: String,
    val gender: String,
    val fullAddress: FullAddress,
    val mobile_verified: Int?,
    val carrier_info: Int = 0,
    val address_info: Int = 0,
    val email_verified: Boolean,
    val email: String,
    val mobile_number: String
)
