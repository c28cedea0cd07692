package app.utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * dp to pixels for a context's display, as app/ui/OtpTextView2 sizes its boxes and dividers.
 */
object DisplayUtils {
    @JvmStatic
    fun dp(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dp(context, dp.toFloat()).roundToInt()
}
