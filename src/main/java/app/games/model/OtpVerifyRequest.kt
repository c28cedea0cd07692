/*
 * Gson request body pairing a phone number with an OTP for verification.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class OtpVerifyRequest(
    @SerializedName("phone")
    private val phoneNumber: String?,

    @SerializedName("otp")
    private val otp: String,
)
