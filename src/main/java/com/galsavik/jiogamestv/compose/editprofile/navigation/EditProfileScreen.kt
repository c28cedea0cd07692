/*
 * Defines the edit-profile destinations. Each object's title is the route pattern for the
 * navigation graph, and its extraData builds a concrete route by filling in the same query
 * parameters. Pattern and builder must keep matching parameter names, because routes such as
 * ChangeUsernameRoute read arguments by those names. Null inputs are written as empty strings.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import android.net.Uri

sealed class EditProfileScreen(
    val title: String,
) {
    object ProfileHomeScreen : EditProfileScreen("ProfileHomeScreen/?keyId={keyId}&value={value}") {
        fun extraData(keyId: String? = null, value: Any? = null): String {
            // value goes through toString and is then URL-encoded, so any type can be passed. For
            // example, extraData("gender", "Male") gives
            // ProfileHomeScreen/?keyId=gender&value=Male.
            return "ProfileHomeScreen/?keyId=${keyId ?: ""}&value=${Uri.encode(value?.toString() ?: "")}"
        }
    }

    object ProfileEmailEditScreen :
        EditProfileScreen("ProfileEmailEditScreen/?email={email}&keyId={keyId}") {
            fun extraData(email: String?, keyId: String): String {
                // The email is URL-encoded so characters like + and & do not split or change the
                // query. keyId is inserted as it is.
                return "ProfileEmailEditScreen/?email=${Uri.encode(email ?: "")}&keyId=$keyId"
            }
        }

    /**
     * This pattern has no query parameters, so the bare title is the full route.
     */
    object ProfilePhoneNumEditScreen : EditProfileScreen("ProfilePhoneNumEditScreen")
    object ProfileGenderEditScreen :
        EditProfileScreen("ProfileGenderEditScreen/?gender={gender}&keyId={keyId}") {
            fun extraData(gender: String?, keyId: String): String {
                return "ProfileGenderEditScreen/?gender=${gender ?: ""}&keyId=$keyId"
            }
        }

    object ProfileDateOfBirthEditScreen :
        EditProfileScreen("ProfileDateOfBirthEditScreen/?dob={dob}&keyId={keyId}") {
            fun extraData(dob: String?, keyId: String): String {
                // A null dob gives "dob=", which reads as an empty string where the argument
                // defaults to one.
                return "ProfileDateOfBirthEditScreen/?dob=${dob ?: ""}&keyId=$keyId"
            }
        }

    object ProfileChangePasswordScreen :
        EditProfileScreen("ProfileChangePassword/?isSetPassword={isSetPassword}") {
            fun extraData(isSetPassword: Boolean): String {
                // The Boolean is written as the text true or false, for example
                // ProfileChangePassword/?isSetPassword=true.
                return "ProfileChangePassword/?isSetPassword=$isSetPassword"
            }
        }

    object ProfileLoadingScreen: EditProfileScreen("EditProfileLoading")

    object ProfilePicEditScreen :
        EditProfileScreen("ProfilePicEditScreen/?image={image}") {
        fun extraData(image: String?): String {
            return "ProfilePicEditScreen/?image=${image ?: ""}"
        }
    }

    object ProfileUserNameEditScreen:
        EditProfileScreen("ProfileUserNameEditScreen/?username={username}&fullname={fullname}&keyId={keyId}"){
        fun extraData(username: String?, fullname: String?, keyId: String): String {
            // Both names are encoded, because they are free text that may contain spaces or
            // reserved characters.
            return "ProfileUserNameEditScreen/?username=${Uri.encode(username ?: "")}&fullname=${Uri.encode(fullname ?: "")}&keyId=$keyId"
        }
    }

    object ProfileVerifyPhOtpScreen:
        EditProfileScreen("ProfileVerifyPhOtpScreen/?phno={phno}"){
        fun extraData(phno: String): String {
            // phno is inserted without encoding, unlike the email in the email OTP route.
            return "ProfileVerifyPhOtpScreen/?phno=${phno}"
        }
    }

    object ProfileVerifyEmailOtpScreen:
        EditProfileScreen("ProfileVerifyEmailOtpScreen/?emailId={emailId}"){
        fun extraData(emailId: String): String {
            return "ProfileVerifyEmailOtpScreen/?emailId=${Uri.encode(emailId)}"
        }
    }

}
