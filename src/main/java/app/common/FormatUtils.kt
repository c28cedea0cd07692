/*
 * Extension helpers that turn counts, UTC timestamps and second counts into display strings.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.ln
import kotlin.math.pow

fun Long.pretty(): String {
    if (this < 1000) return "" + this
    // exp counts the powers of 1000. For 1500, ln(1500)/ln(1000) ≈ 1.06 truncates to 1, and the
    // result is "1.5K".
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return String.format("%.1f%c", this / 1000.0.pow(exp.toDouble()), "KMGTPE"[exp - 1])
}

fun String.readableDate(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    val outFormat = SimpleDateFormat("d MMM yyyy")
    // parse throws ParseException on text that does not match the pattern. orEmpty covers a null
    // result.
    return inputFormat.parse(this)?.let {
        outFormat.format(it)
    }.orEmpty()
}

fun Long.readableTime(): String {
    // Lenient parsing reads 3661 as 3661 seconds, and the output is "01:01:01". Both formats use
    // the default zone, so the offset cancels. Values of a day or more wrap past 24 hours.
    val inputFormat = SimpleDateFormat("ss")
    val outFormat = SimpleDateFormat("HH:mm:ss")
    val date =  inputFormat.parse(this.toString())
    return  date?.let {
        outFormat.format(it)
    }.orEmpty()
}
