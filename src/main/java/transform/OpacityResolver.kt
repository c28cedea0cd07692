/*
 * Contract for deciding which Opacity value applies to a given canvas.
 */
package transform

import android.graphics.Canvas

interface OpacityResolver {
    fun resolveOpacity(canvas: Canvas): Opacity
}
