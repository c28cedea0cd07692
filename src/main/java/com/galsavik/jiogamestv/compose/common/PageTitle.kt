/*
 * Draws a page heading as small, bold, right-aligned text in the page title colour, with a top and
 * end gap added to the caller's modifier.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun PageTitle(title:String, modifier: Modifier) {
    // The padding is added after the caller's modifier, so any size the caller sets is applied
    // first and the 32 dp gap sits inside it.
    Text(text = title,
        modifier = modifier.padding(top=32.dp,end=32.dp),
        color = colorResource(
            R.color.page_title_text_color),
        fontSize = 12.sp,
        fontFamily = jioboldfont,
        textAlign = TextAlign.End)
}

@Preview
@Composable
fun PageTitlePreview() {
    PageTitle("Page Title", Modifier)
}
