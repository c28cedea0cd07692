/*
 * Defines each navigation destination as a singleton of a sealed class that holds its route
 * string. Routes with {name} placeholders in the query are templates. Each one's extraData builds
 * the concrete string to navigate to by putting a value where each placeholder sits. Destinations
 * with no placeholders are reached by their route text alone, so that text is the only thing a
 * caller must match.
 */
package com.galsavik.jiogamestv.compose.navigation

import android.net.Uri

/**
 * Each route is a template, and its extraData must build the same path and query keys. Most values are
 * inserted unencoded, so a value containing & or = splits the query.
 */
sealed class Screens(val route: String) {

    object MainScreen : Screens(
        route = "MainScreen",
    )

    object CategoryScreen : Screens(
        route = "CategoryScreen/?categoryId={categoryId}&eref_id={eref_id}&gametype={gametype}",
    ) {
        /**
         * gametype defaults to -1 when left out. For example, extraData(5, 12) gives
         * CategoryScreen/?categoryId=5&eref_id=12&gametype=-1.
         */
        fun extraData(categoryId:Int,eref_id:Int,gametype:Int = -1)=
            "CategoryScreen/?categoryId=$categoryId&eref_id=$eref_id&gametype=$gametype"

    }

    object LeftMenuScreen : Screens(
        route = "left_menu_screen_graph",
    )

    object MenuScreen : Screens(
        route = "MenuScreen_graph",
    )

    object LoginScreen : Screens(
        route = "loginScreen_graph",
    )

    object VerifyOtpScreen : Screens(
        route = "VerifyOtpScreen/?phonenum={phonenum}&token={token}&isForgetPassword={isForgetPassword}",
    ) {
        /**
         * Booleans render as the words true or false. For example, extraData("98", "t") gives
         * VerifyOtpScreen/?phonenum=98&token=t&isForgetPassword=false.
         */
        fun extraData(phonenum:String,token:String,isForgetPassword:Boolean = false)=
            "VerifyOtpScreen/?phonenum=$phonenum&token=$token&isForgetPassword=$isForgetPassword"
    }

    object PlayVideoScreen : Screens(
        route = "PlayVideoScreen/?urlString={urlString}",
    ) {
        /**
         * The urlString is encoded, so its own & query part stays within the urlString value.
         */
        fun extraData(urlString:String)=
            "PlayVideoScreen/?urlString=${Uri.encode(urlString)}"
    }

    /**
     * Some route texts, like this one and Cloud Games below, contain a space, and a caller must
     * pass exactly the same text to reach them.
     */
    object MyList : Screens(
        route = "My List",
    )

    object InstantGames : Screens(
        route = "InstantGames",
    )

    object PaymentInvoice : Screens(
        route = "PaymentInvoice/?txnReport={txnReport}",
    ) {
        fun extraData(txnReport:String)=
            "PaymentInvoice/?txnReport=$txnReport"

    }
    object LoginWithPhoneNumScreen : Screens(
        route = "LoginPhoneNumberScreen",
    )

    object LoginWithUserNameScreen : Screens(
        route = "LoginUserNameScreen",
    )

    object ProfileUserNameEditScreen : Screens(
        route = "ProfileUserNameEditScreen/?username={username}&keyId={keyId}",
    ){
        /**
         * A null username is interpolated as the text null, so the screen receives the string null
         * instead of a missing argument.
         */
        fun extraData(username:String?,keyId:String)=
            "ProfileUserNameEditScreen/?username=$username&keyId=$keyId"
    }

    object ProfileEmailEditScreen : Screens(
        route = "ProfileEmailEditScreen/?email={email}&keyId={keyId}",
    ){
        /**
         * The same null-to-text rule holds for email here and for dob and gender in the two
         * builders that follow.
         */
        fun extraData(email:String?,keyId: String)=
            "ProfileEmailEditScreen/?email=$email&keyId=$keyId"
    }

    object ProfileDateOfBirthEditScreen : Screens(
        route = "ProfileDateOfBirthEditScreen/?dob={dob}&keyId={keyId}",
    ){
        fun extraData(dob:String?,keyId: String)=
            "ProfileDateOfBirthEditScreen/?dob=$dob&keyId=$keyId"
    }

    object ProfileGenderEditScreen : Screens(
        route = "ProfileGenderEditScreen/?gender={gender}&keyId={keyId}",
    ){
        fun extraData(gender:String?,keyId: String)=
            "ProfileGenderEditScreen/?gender=$gender&keyId=$keyId"
    }

    object ProfilePhoneNumEditScreen : Screens(
        route = "ProfilePhoneNumEditScreen",
    )

    object ProfilePicEditScreen : Screens(
        route = "ProfilePicEditScreen",
    )

    object DetailScreen : Screens(
        route = "DetailScreen/?gameidid={gameidid}",
    ) {
        fun extraData(gameidid:Int)=
            "DetailScreen/?gameidid=$gameidid"
    }

    object ForgetPasswordScreen : Screens(
        route = "ForgetPasswordScreen",
    )

    object ResetPasswordScreen : Screens(
        route = "ResetPasswordScreen/?phonenum={phonenum}&otp={otp}",
    ) {
        fun extraData(phonenum:String,otp:String)=
            "ResetPasswordScreen/?phonenum=$phonenum&otp=$otp"
    }

    object SetOrChangePasswordScreen : Screens(
        route = "SetorChangePasswordScreen/?issetPassword={issetPassword}",
    ) {
        /**
         * The route and this builder both spell SetorChangePasswordScreen with a lower-case or,
         * and the two must stay the same for the built string to match.
         */
        fun extraData(issetPassword:Boolean=false)=
            "SetorChangePasswordScreen/?issetPassword=$issetPassword"
    }

    object LoginMainScreen : Screens(
        route = "LoginMainScreen",
    )

    object EnterEmailRoute : Screens(
        route = "EmailVerificationScreen",
    )

    object EmailOtpVerificationRoute : Screens(
        route = "EmailOtpVerificationRoute/?email={email}",
    ) {
        fun extraData(email:String)=
            "EmailOtpVerificationRoute/?email=$email"
    }

    object AllLeaderBoard : Screens(
        route = "AllLeaderBoard/?gameId={gameId}&gameName={gameName}",
    ){
        /**
         * Only gameName is encoded. For example, extraData(7, "Ace & Co") gives
         * AllLeaderBoard/?gameId=7&gameName=Ace%20%26%20Co, which keeps the & inside the value.
         */
        fun extraData(gameId:Int,gameName:String)=
            "AllLeaderBoard/?gameId=$gameId&gameName=${Uri.encode(gameName)}"
    }

    object ProfileScreen : Screens(
        route = "ProfileScreen",
    )

    object WelreVel : Screens(
        route = "Cloud Games",
    )
}
