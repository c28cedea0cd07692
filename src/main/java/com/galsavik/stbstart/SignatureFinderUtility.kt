package com.galsavik.stbstart

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.util.Log

import androidx.annotation.Keep

import java.security.MessageDigest

/**
 *
 * This is utility class to get SHA256 Fingerprint of any apk.
 *
 */
@Keep
object SignatureFinderUtility {

    /**
     * Method to convert bytes to hex string format
     */
    private fun byte2HexFormatted(bytes: ByteArray): String {
        //String to parse bytes
        val str = StringBuilder(bytes.size * 2)

        //Parse bytes to fetch hex signature
        for (index in bytes.indices) {
            //Fetching hex signatures
            var h = Integer.toHexString(bytes[index].toInt())
            // The length is taken before padding, so a padded value never reaches the trim below.
            val len = h.length

            // Handling single digit
            if (len == 1) {
                // Example: byte 10 gives "a", which becomes "0a".
                h = "0$h"
            }

            if (len > 2) {
                // Keeps the last two digits, so "ffffffff" becomes "ff".
                h = h.substring(len - 2, len)
            }

            // Adding hex number to string
            h = h.uppercase()
            str.append(h)

            // Adding colon
            if (index < bytes.size - 1) {
                // No colon after the last byte. A 32-byte digest gives 32 pairs and 31 colons, 95
                // characters in all.
                str.append(':')
            }
        }

        return str.toString()
    }

    /**
     * This method is to return all the SHA256 fingerprints present in the app. Return in empty if
     * there is no SHA256 fingerprint present or they cannot be read
     *
     * @return list of SHA256 Fingerprints
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getCertificateSHA256Fingerprint(context:Context, packageName:String = context.packageName): List<String> {
        try {
            // From API 28 (P), signing data comes from SigningInfo. Older versions fall back to
            // the signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Log.d(JioPayActivity.TAG, "Build of device is equal of greater than pie");
                // This block check for the devices that have SDK version >= 28
                val info: PackageInfo =
                    context.getPackageManager().getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                // new signing certificates introduced in Android P is used
                val signingInfo: SigningInfo = info.signingInfo
                // With several signers, every current signer is hashed.
                if (signingInfo.hasMultipleSigners()) {
                    // return all the certificates
                    val signatures: Array<Signature> = signingInfo.apkContentsSigners
                    val signatureList: MutableList<String> = ArrayList(signatures.size)
                    for (signature in signatures) {
                        // A fresh digest for each certificate keeps the hashes from mixing.
                        val md: MessageDigest = MessageDigest.getInstance("SHA256")
                        md.update(signature.toByteArray())
                        val bytes: ByteArray = md.digest()
                        signatureList.add(byte2HexFormatted(bytes))
                    }

                    return signatureList
                } else {
                    // Single signer: use the signing certificate history
                    val signatures: Array<Signature> = signingInfo.signingCertificateHistory
                    val signatureList: MutableList<String> = ArrayList(signatures.size)
                    for (signature in signatures) {
                        val md: MessageDigest = MessageDigest.getInstance("SHA256")
                        md.update(signature.toByteArray())
                        val bytes: ByteArray = md.digest()
                        signatureList.add(byte2HexFormatted(bytes))
                    }

                    return signatureList
                }
            } else {
                Log.d(JioPayActivity.TAG, "Build of device is less than pie");
                // This block fetch certificates that are deprecated in Android P
                val packageInfo: PackageInfo =
                    context.getPackageManager().getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    )
                // Certificates are deprecated in Android P and are handled through older (depreciated api)

                // Return all the certificates
                val signatures: Array<Signature> = packageInfo.signatures;
                val signatureList: MutableList<String> = ArrayList(signatures.size)
                for (signature in signatures) {
                    val md: MessageDigest = MessageDigest.getInstance("SHA256")
                    md.update(signature.toByteArray())
                    val bytes: ByteArray = md.digest()
                    signatureList.add(byte2HexFormatted(bytes))
                }

                return signatureList
            }

        } catch (nnf: PackageManager.NameNotFoundException) {
            // An unknown package yields an empty list rather than an exception.
            Log.e(JioPayActivity.TAG, "Package name not found exception", nnf)
        } catch (e: Exception) {
            // Any other failure also falls through to the empty list.
            Log.e(JioPayActivity.TAG, "Exception while getting signature", e)
        }

        return emptyList()
    }
}
