package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as LoadOptions
import app.util.qualifiers

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    /**
     * Other schemes key on the URI string alone, so options are ignored for them.
     */
    override fun getCacheKey(data: Uri, options: LoadOptions): String {
        // Resource URIs resolve differently per configuration, so it is part of the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.qualifiers()}"
        } else {
            "$data"
        }
    }
}
