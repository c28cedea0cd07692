package app.loader

import okhttp3.HttpUrl as UrlModel
import coil.request.Options as LoadOptions

/**
 * Maps a [UrlModel] to its string form.
 */
class UrlToStringLoader : ModelLoader<UrlModel, String> {

    override fun load(data: UrlModel, options: LoadOptions): String {
        // Never returns null; the result is whatever UrlModel's toString yields.
        return data.toString()
    }
}
