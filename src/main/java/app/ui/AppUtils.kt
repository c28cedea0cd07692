/*
 * Stateless helpers. They cover AES/CBC string encryption and decryption with the same key and IV
 * as AesEncryptor, ordinal day formatting, a same-day check, Glide image loading with one shared
 * placeholder, and a countdown string. isSameDay and formatDate depend on the device's default
 * time zone, and formatDate also on its default locale.
 */
package app.ui

import android.util.Base64
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {
    /**
     * Base64-decodes, decrypts, and reads the bytes as UTF-8. Null gives null. Unlike encrypt,
     * invalid Base64, bad padding or a mismatched key throw to the caller instead of returning
     * null.
     */
    fun decrypt(string: String?): String? {
        if (string == null) {
            return null
        }

        val key = SecretKeySpec("AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(Charsets.UTF_8), "AES")
        val iv = IvParameterSpec("AES_IV_PLACEHOLD".toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        val decodeBytes = Base64.decode(string, Base64.DEFAULT)
        val original = cipher.doFinal(decodeBytes)
        return String(original, Charsets.UTF_8)
    }
    /**
     * Returns null both for null input and when any step throws, after logging the exception, so a
     * null result does not tell the caller which case happened.
     */
    fun encrypt(string: String?): String? {
        if (string == null) {
            return null
        }

        try {
            val key = SecretKeySpec("AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(Charsets.UTF_8), "AES")
            val iv =
                IvParameterSpec("AES_IV_PLACEHOLD".toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val original = cipher.doFinal(string.toByteArray(Charset.defaultCharset()))
            return Base64.encodeToString(original, Base64.DEFAULT)
        } catch (ex: Exception) {
            Log.d("encrypt", " failed $ex")
        }
        return null
    }

    /**
     * Picks the English ordinal suffix. 11, 12 and 13 fall through to the else branch, so 12 gives
     * 12th while 22 gives 22nd. Values outside 1 to 31 are not rejected.
     */
    fun getDayOfMonthSuffix(date: Int): String {
        return when (date) {
            1, 21, 31 -> "${date}st"
            2, 22 -> "${date}nd"
            3, 23 -> "${date}rd"
            else -> "${date}th"
        }
    }

    /**
     * date must be an ISO-8601 instant that Instant.parse accepts, or a DateTimeParseException is
     * thrown. Both times become calendar dates in the default zone and are compared as yyyy-MM-dd
     * strings.
     */
    fun isSameDay(date: String, milliseconds: Long = System.currentTimeMillis()): Boolean {
        val instant = Instant.parse(date)
        val zdt: ZonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDay = formatter.format(Date(milliseconds))
        return zdt.toLocalDate().toString()==formattedDay
    }

    fun formatDate(milliseconds: Long): String {
        Log.d("TAG", "setDate: $milliseconds")
        val formatter = SimpleDateFormat("dd:MMM:yyyy")
        // Formats as day:month:year and splits on the colons. A day of 03 becomes 3 through toInt
        // and then 3rd, followed by the locale's short month name and the year.
        val dateParts = formatter.format(Date(milliseconds)).split(":")
        return "${getDayOfMonthSuffix(dateParts[0].toInt())} ${dateParts[1]} ${dateParts[2]}"
    }

    fun loadImage(path: Any, view: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH)
        // path goes to Glide unchanged, so any model Glide accepts (string URL, Uri, File,
        // resource id) works. The same drawable shows while loading and on failure.
        Glide.with(view.context).load(path).apply(requestOptions).into(view)
    }

    /**
     * Treats the argument as an epoch time in seconds, because it is compared with the current
     * milliseconds divided by 1000. Hours are not capped at 24 and fields are not zero-padded:
     * 3725 seconds left gives 1H : 2M : 5S.
     */
    fun formatCountdown(milliseconds: Long): String {
        val now = System.currentTimeMillis()
        var diff = (milliseconds - (now / 1000))

        if (diff <= 0) {
            return "00H : 00M : 00S"
        }
        val seconds: Long = diff % 60
        diff /= 60
        val minutes: Long = diff % 60
        diff /= 60
        val hours: Long = diff
        return "${hours}H : ${minutes}M : ${seconds}S"
    }
}
