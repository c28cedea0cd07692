/*
 * Appends a fresh AkaToken query parameter to URL strings.
 */
package app.games.model

import android.content.Context
import com.galsavik.jiogamestv.util.Common

fun String.appendAkaToken(context: Context): String {
    var url = if (this.contains("?AkaToken=")) {
        // Drops the entire query, not just the old token.
        this.substringBefore('?')
    } else this
    url = "$url${if (url.contains('?')) '&' else '?'}AkaToken=${Common.getCdnToken(context)}"
    return url
}
