/*
 * Renders a titled horizontal row of caller-drawn items, or nothing at all when the list is empty.
 * The caller supplies the items and a drawItem lambda that receives each index and element; this
 * function only handles padding, spacing and scroll state. hasFocus only switches the title font
 * between bold and medium.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun ProfileGenderRow(
    hasFocus: Boolean,
    title: String,
    description: String = "",
    items: List<Any>,
    drawItem: @Composable (index: Int, course: Any) -> Unit

    ) {

    // Scroll state is remembered across recompositions, so the row keeps its position when the
    // caller recomposes it.
    val state = rememberLazyListState()

    // An empty list emits no Column at all, so the title, spacers and padding disappear too.
    if (items.isNotEmpty()) {

        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 0.dp,
                top = 32.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both an empty title and the literal text "null" skip the heading and its 5 dp
            // spacer, leaving only the 8 dp gap above the row.
            if (title.isNotEmpty() && title!="null") {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = if (hasFocus) jioboldfont else jiomediumfont
                )

                Spacer(modifier = Modifier.height(5.dp))

            }

            Spacer(modifier = Modifier.height(8.dp))

            LazyRow(
                state = state,
                contentPadding = PaddingValues(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {

                // Items get no stable key, so they are identified by position; drawItem receives
                // that index together with items[index].
                items(

                   count = items.size,
                   key = null, contentType = { null }) {

                   drawItem(it, items[it])

                }

            }

        }

    }

}
