package app.loader

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as LoadOptions

/** Turns `android.resource` URIs that name a resource by type and name into ones that use its numeric id. */
class ResourceUriLoader : ModelLoader<Uri, Uri> {

    override fun load(data: Uri, options: LoadOptions): Uri? {
        if (!isAndroidResourceUri(data)) return null

        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // The path is type then name, so /drawable/icon becomes getIdentifier("icon", "drawable",
        // authority).
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        // getIdentifier returns 0 when no such resource exists; this throws IllegalStateException
        // instead of returning null.
        check(id != 0) { "Invalid android.resource URI: $data" }

        return "android.resource://$authority/$id".toUri()
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == "android.resource" &&
            data.authority?.isNotBlank() == true &&
            data.pathSegments.size == 2
    }
}
