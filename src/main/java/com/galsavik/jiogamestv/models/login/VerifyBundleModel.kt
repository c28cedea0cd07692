/*
 * Parcelable via @Parcelize, so it can travel in a Bundle; token may be omitted.
 */
package com.galsavik.jiogamestv.models.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyBundleModel(val phonenum : String, val token : String = "", val from : String) :
    Parcelable
