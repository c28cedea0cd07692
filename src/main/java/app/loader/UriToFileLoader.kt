/*
 * Maps a URI to a File, or returns null when isFileUri rejects it.
 */
package app.loader

import android.net.Uri
import request.LoadOptions
import util.isSpecialUri
import util.resolveFilePath
import java.io.File

/** Handles requests for file paths represented as simple [Uri] instances. */
class UriToFileLoader : ModelLoader<Uri, File> {

    override fun load(data: Uri, options: LoadOptions): File? {
        if (!isFileUri(data)) return null

        // A file URI yields its decoded path component, while a scheme-less one such as
        // /sdcard/a.png yields the whole URI string.
        return if (data.scheme == "file") {
            data.path?.let { File(it) }
        } else {
            File(data.toString())
        }
    }

    private fun isFileUri(data: Uri): Boolean {
        return !data.isSpecialUri &&
            (data.scheme == null || data.scheme == "file") &&
            data.path.orEmpty().contains('/') &&
            data.resolveFilePath() != null
    }
}
