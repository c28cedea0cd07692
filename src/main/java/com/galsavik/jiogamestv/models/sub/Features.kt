/*
 * Holds six feature strings and is made Parcelable by the @Parcelize plugin.
 */
package com.galsavik.jiogamestv.models.sub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The field names need backticks because Kotlin identifiers cannot begin with a digit.
 */
@Parcelize
data class Features(
    val `0`: String,
    val `1`: String,
    val `2`: String,
    val `3`: String,
    val `4`: String,
    val `5`: String
):Parcelable
