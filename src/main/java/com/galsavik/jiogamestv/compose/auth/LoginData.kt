/*
 * Parcelable login record; only uniqueId is a constructor property, so the other fields are left
 * out of parcels, equals and hashCode.
 */
package com.galsavik.jiogamestv.compose.auth

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LoginData(val uniqueId: String) : Parcelable {
    var name: String? = null
    var mobileNumber: String? = null
    var lbCookie: String? = null
    var username: String? = null
    var ssoToken: String? = null
    var subscriberId: String? = null
    var loginType: Int = 0
}
