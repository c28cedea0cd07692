/*
 * Renders an HTML string in Compose by embedding a platform TextView: the factory builds and
 * styles the view once, and the update block re-parses the markup into styled text whenever
 * recomposition supplies a new html value.
 */
package com.galsavik.jiogamestv.compose.common

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.galsavik.jiogamestv.R

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val typeFace = ResourcesCompat.getFont(context, R.font.jiotype_medium)

            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                // getFont can return null, and in that case the TextView keeps its default
                // typeface.
                if (typeFace != null)
                    typeface = typeFace
            }
        },
        update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    )
}
