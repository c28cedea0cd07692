package app.loader

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as LoadOptions

/** Handles requests for [Uri] instances represented as strings. */
class StringToUriLoader : ModelLoader<String, Uri> {

    override fun load(data: String, options: LoadOptions): Uri {
        // Every string is accepted, so this loader never returns null.
        return data.toUri()
    }
}
