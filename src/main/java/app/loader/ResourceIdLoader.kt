/*
 * Turns a numeric drawable id into an android.resource URI under the context's own package,
 * returning null when the resources cannot name that id.
 */
package app.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import coil.request.Options as LoadOptions

/** Handles requests for drawable resources represented as integers. */
class ResourceIdLoader : ModelLoader<Any, Uri> {

    override fun load(data: Any, options: LoadOptions): Uri? {
        // Any Number is accepted and truncated to Int, so 3.9 becomes 3; a non-Number throws
        // ClassCastException.
        return resourceToUri((data as Number).toInt(), options)
    }

    fun resourceToUri(@DrawableRes data: Int, options: LoadOptions): Uri? {
        if (!isValidResource(data, options.context)) {
            return null
        }
        return "android.resource://${options.context.packageName}/$data".toUri()
    }

    private fun isValidResource(@DrawableRes data: Int, context: Context): Boolean {
        return try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which the catch
            // turns into false.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
