/*
 * Callback contract for saving a profile and showing or hiding progress around it. The @Throws
 * list makes the encoding and cipher exceptions visible as checked exceptions to Java implementers
 * and callers of saveProfile.
 */
package profile

import com.galsavik.jiogamestv.models.profile.ProfileModel
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface ProfileSaveCallback {
    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun saveProfile(profile: ProfileModel)
    fun showProgress()
    fun hideProgress()

}
