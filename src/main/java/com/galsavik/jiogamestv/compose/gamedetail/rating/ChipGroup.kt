/*
 * Lays out a fixed-size, horizontally scrolling row with one chip per tag. It marks as selected
 * every chip whose label equals selectedCar. Clicks are passed upward unchanged through
 * onSelectedChanged. The group holds no selection state, so the highlight moves only when the
 * caller supplies a new selectedCar.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ChipGroup(tagsList: List<String> , selectedCar: String? = null , onSelectedChanged: (String) -> Unit = {}){
    LazyRow(
        modifier = Modifier
            .width(369.dp)
            .height(28.dp)
            .border(1.dp, Color(0xFF2B2B2B), RoundedCornerShape(8.dp))
            .padding(start = 10.dp, end = 10.dp),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        items(tagsList.size){
            // A null selectedCar is compared as an empty string; if duplicate tags equal the
            // value, all of them are highlighted.
            val isSelected = (selectedCar?:"") == tagsList[it]

            // Inside this lambda, it is the clicked label, which shadows the item index of the
            // outer lambda.
            Chip(tagsList[it], isSelected, onSelectionChanged = { onSelectedChanged(it) })

        }
    }

}
