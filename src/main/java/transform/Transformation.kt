/*
 * Contract for a suspending bitmap transform with a cache key; ComponentConfig aliases coil's
 * Size.
 */
package transform

import android.graphics.Bitmap
import coil.size.Size as ComponentConfig

interface Transformation {

    suspend fun transform(input: Bitmap, size: ComponentConfig): Bitmap
    fun getCacheKey(): String

}
