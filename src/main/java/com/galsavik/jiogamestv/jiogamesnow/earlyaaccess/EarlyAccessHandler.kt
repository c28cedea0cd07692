/*
 * Callbacks that EarlyAccessRemoteSource drives around its two network calls: showProgress before
 * each request, hideProgress when the reply or error arrives, then onProfileLoaded or
 * onEarlyAccessResponse on success.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import com.galsavik.jiogamestv.models.profile.ProfileModel
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException

interface EarlyAccessHandler {
    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Any exception thrown from here is caught and logged by EarlyAccessRemoteSource.
     */
    fun onProfileLoaded(profile: ProfileModel)
    @Throws(JSONException::class)
    fun onEarlyAccessResponse(result: String)
    fun showProgress()
    fun hideProgress()

}
