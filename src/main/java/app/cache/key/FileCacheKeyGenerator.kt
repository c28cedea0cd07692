/*
 * Builds a file's cache key from its path, optionally appending its modification time.
 */
package app.cache.key

import java.io.File
import coil.request.Options as LoadOptions

class FileCacheKeyGenerator(
    private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyGenerator<File> {

    override fun getCacheKey(data: File, options: LoadOptions): String {
        // With the flag set, "/a.png" modified at 1000 ms gives the key "/a.png:1000".
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
