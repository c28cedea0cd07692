/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding, using the key and IV bytes held in
 * this object, and returns the ciphertext as Base64 text.
 */
package app.ui

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryptor {
    private val key: ByteArray = "AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(Charsets.UTF_8)
    private val iv: ByteArray = "AES_IV_PLACEHOLD".toByteArray(Charsets.UTF_8)

    fun encrypt(message: String): String {
        val utf8 = Charset.forName("UTF8")
        val messageInBytes = message.toByteArray(utf8)
        val secretKeySpec = SecretKeySpec(key, "AES")
        val ivParameterSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        val messageEncrypted = cipher.doFinal(messageInBytes)
        // Base64.DEFAULT wraps long output across lines and ends it with a newline.
        // AppUtils.decrypt uses the same key, IV and flag, so it can reverse this output.
        return Base64.encodeToString(messageEncrypted, Base64.DEFAULT)
    }
}
