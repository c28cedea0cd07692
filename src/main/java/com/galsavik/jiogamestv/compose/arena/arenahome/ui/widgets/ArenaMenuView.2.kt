package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R

@Composable
fun ArenaContestCompletedCardView() {

    // remember keeps the selection across recompositions only; it resets to unselected when the
    // card leaves the composition.
    val isSelected = remember { mutableStateOf(false)  }

    val width = 270.dp
    val height = 161.dp
    // This is the only place the selection shows: a white outline when selected, otherwise a grey
    // one.
    val borderColor = if (isSelected.value) Color.White else Color(0xFF5A5A5A)
    // The border and the clip share the 16dp rounded shape, and the clip comes before the
    // background, so both the fill and the outline follow the same corners.
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF2B2B2B)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The padding comes before the size, so it acts as an outer margin. The tile takes 120+16
        // = 136dp of the 270dp width and 141+16 = 157dp of the 161dp height, leaving 134dp for the
        // text area.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .width(120.dp)
                .height(141.dp)
                .background(Color(0xFFF40000), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.coca_cola_logo_white),
                contentDescription = "image description",
                contentScale = ContentScale.Crop,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // The children stack at the top start, so every vertical position below comes from its own
        // top or bottom padding rather than from a Column. Changing one offset can make items
        // overlap.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            Text(
                text = "Cricket Gunda",
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 16.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    color = Color(0xFFFFFFFF),
                ),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
            )

            Text(
                text = "Score: 10000 Points",
                style = TextStyle(
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(250),
                    color = Color(0xC7FFFFFF),
                ),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 40.dp, end = 12.dp, bottom = 0.dp)
            )

            // In the 161dp-high area this gives a 161-68-60 = 33dp line at x = 67dp. That is where
            // the two equal stat columns below meet: 12 + 110/2 = 67.
            Divider(
                color = Color(0xFF5A5A5A), // Color of the divider
                modifier = Modifier
                    .padding(start = 67.dp, top = 68.dp, end = 0.dp, bottom = 60.dp)
                    .fillMaxHeight()
                    .width(1.dp)
            )

            // With weighted children and a bounded width, the Row takes the full 134dp. After 12dp
            // padding on each side, each 0.5f column gets 55dp.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 12.dp, top = 70.dp, end = 12.dp, bottom = 0.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.weight(0.5f)
                ) {

                    // The Text is only as wide as its content, so textAlign barely moves it.
                    // CenterHorizontally on the Column decides where it sits.
                    Text(
                        text = "Your Rank",
                        style = TextStyle(
                            fontSize = 9.sp,
                            lineHeight = 12.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(250),
                            color = Color(0xC7FFFFFF),
                            textAlign = TextAlign.Start,
                        )
                    )


                    Text(
                        text = "#2",
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Start,
                        )
                    )
                }


                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier =  Modifier.weight(0.5f)
                ) {

                    Text(
                        text = "Your Rank",
                        style = TextStyle(
                            fontSize = 9.sp,
                            lineHeight = 12.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(250),
                            color = Color(0xC7FFFFFF),
                            textAlign = TextAlign.End,
                        )
                    )

                    Text(
                        text = "#2",
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.End,
                        )
                    )
                }
            }

            // The first padding is a margin inside the card and the second is an inset inside the
            // grey pill. The pill spans 27dp to 43dp from the bottom.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 27.dp)
                    .height(16.dp)
                    .background(Color(0x80757575), RoundedCornerShape(2.dp))
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp)
            ) {
                Text(
                    text = "Get: 300",
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color = Color(0xFFFFFFFF),
                        textAlign = TextAlign.Start,
                    )
                )
                Spacer(modifier = Modifier.width(2.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_crowns),
                    contentDescription = "image description",
                    modifier = Modifier.size(16.dp)
                )
            }
                Text(
                    text = "₹500 off on 2000 Order",
                    style = TextStyle(
                        fontSize = 7.sp,
                        lineHeight = 10.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(350),
                        color = Color(0xFFFCE2B2),
                    ),
                    modifier = Modifier.align(Alignment.BottomStart).padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 8.dp).height(16.dp)
                )
            }
    }
}
