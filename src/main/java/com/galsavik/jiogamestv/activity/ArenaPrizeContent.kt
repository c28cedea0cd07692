/*
 * Renders a tournament's prize table as a TV lazy column, with one row per reward in the prize
 * distribution template. If the tournament, its template or its reward list is null, nothing is
 * drawn. Each row puts a rank label on the left and a prize text with an icon on the right. The
 * text and icon depend on whether the first static reward's currency type is "Crowns".
 */
package com.galsavik.jiogamestv.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import app.games.model.Tournaments

/**
 * Holds the tournament and is called like a composable function, so callers write
 * ArenaPrizeContent(t)() inside a composition.
 */
class ArenaPrizeContent(private val tournaments : Tournaments?) {
    @Composable
    operator fun invoke(){
        // The safe-call chain skips the whole column when any link is null.
        tournaments?.prizeDistributionTemplates?.rewards?.let {
            val list = it
            TvLazyColumn( modifier =Modifier) {
                // The index from itemsIndexed is zero-based, so the first reward is shown as "Rank
                // 1".
                itemsIndexed(list){ rank, item ->
                    Row(
                        modifier = Modifier
                            .padding(start =16.dp, end =16.dp, top = 12.dp, bottom =12.dp)
                            .fillMaxWidth()
                            .height(16.dp)
                    ) {
                        Text("Rank ${rank+1}", style = TextStyle(color = Color(0xc7ffffff), fontSize = 12.sp, fontWeight = FontWeight(0x0000015e), fontFamily = FontFamily(Font(
                            R.font.jiotype_light)), lineHeight = 16.sp))
                        // This is the only weighted child in the row, so it takes all leftover
                        // width and pushes the prize group to the right edge.
                        Spacer(Modifier.weight(4f).fillMaxHeight())
                        Row() {
                            // The check is an exact, case-sensitive string match, so any other
                            // currency type gets the gift icon.
                            val img = if(item.staticReward[0].currencyType=="Crowns"){
                                painterResource(id = R.drawable.crown1)
                            }else{
                                painterResource(id = R.drawable.arena_gift)
                            }
                            // For Crowns the prize text is the reward value as a string, for
                            // example 500 gives "500". Otherwise it is the sponsor name, or an
                            // empty string when there is none.
                            val prize = if(item.staticReward[0].currencyType=="Crowns"){
                                "${item.staticReward[0]?.value}" ?: " Crowns"
                            }else{
                                item.staticReward[0]?.currencyMetadata?.sponsorer ?: ""
                            }
                            Text("$prize", style = TextStyle(color = Color(0xffffffff), fontSize = 12.sp, fontWeight = FontWeight(0x0000015e), fontFamily = FontFamily(Font(
                                R.font.jiotype_light)), lineHeight = 16.sp))
                            Spacer(Modifier.width(4.dp).fillMaxHeight())
                            // The icon is fixed at 16dp, matching the row height.
                            Image(
                                painter = img,
                                contentDescription = "image description",
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .size(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
