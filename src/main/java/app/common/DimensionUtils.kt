/*
 * Converts density-independent pixels to pixels using the context's display metrics.
 */
package app.common

import android.content.Context
import android.util.TypedValue

fun dpToPx(dp: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
}
