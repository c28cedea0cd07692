/*
 * Renders a pill-shaped rate button with a star icon and gates its click through a per-day quota
 * kept in MyPreferenceManager. A click first checks gameDetails.canRateNow. It then compares the
 * day stored under "FeedBackLocalTime" with today and reads "FeedBackLocalCounter" to decide
 * between calling onClick and showing a limit toast. Focus changes go straight to isRatingFocus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextLeftIcon
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import java.text.SimpleDateFormat
import java.util.Date

@Composable
fun RateGameButton(
    isRated: Boolean,
    gameDetails: GameDetail,
    onClick: () -> Unit,
    isRatingFocus: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val preferenceManager = MyPreferenceManager.getInstance(context)
    Log.d("TAG", "RateGameButton: " + gameDetails.canRateNow)
    RoundedCornerTextLeftIcon(
        text = if (isRated) {
            "Rate"
        } else {
            "Rated"
        }, textColor = colorResource(R.color.compose_button_text_light),
        backgroundColor = colorResource(R.color.compose_button_green),
        borderColor = colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        isClickable = true,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        painter = painterResource(id = if (isRated) R.drawable.ic_star_unselect else R.drawable.ic_star),
        onClick = {
            if(gameDetails.canRateNow==true){
                val getLocalTime=preferenceManager.getLong("FeedBackLocalTime")
                // A stored time of 0 is treated as no recorded rating day, so the first click
                // records now, starts the counter at 0 and goes through.
                if (getLocalTime==0L){
                    preferenceManager.putLong("FeedBackLocalTime",System.currentTimeMillis())
                    preferenceManager.putInt("FeedBackLocalCounter",0)
                    onClick.invoke()
                }else{
                    // Compare the stored day with today
                    val simpleDate = SimpleDateFormat("yyyyMMdd")
                    val localTime=Date(getLocalTime)
                    val systemTime=Date(System.currentTimeMillis())
                    // Formatting both timestamps as yyyyMMdd in the default time zone compares
                    // calendar days, not 24-hour spans. A time stored at 23:50 and a click at
                    // 00:10 give different strings, so the else branch starts a new day.
                    if (simpleDate.format(localTime)==simpleDate.format(systemTime)){
                        val counter=preferenceManager.getInt("FeedBackLocalCounter")
                        Log.d("robin","rate_this_game counter "+counter)
                        // Counter values 0 through 4 forward to onClick; 5 or more show the limit
                        // toast instead.
                        if(counter<5){
                            onClick.invoke()
                        }else{
                            Log.d("TAG", "RateGameButton: 67")
                            Toast.makeText(context,"You have exceeded your daily rating limit, Please try later.",Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        // A new day overwrites the stored time with now and restarts the counter,
                        // so the limit applies per calendar day.
                        preferenceManager.putLong("FeedBackLocalTime",System.currentTimeMillis())
                        preferenceManager.putInt("FeedBackLocalCounter",0)
                        onClick.invoke()
                    }
                }
            }else{
                // Reached when canRateNow is false or null, since only an explicit true passes the
                // check.
                Toast.makeText(context,"\t\tAlready Submitted.\nThanks for your feedback!",Toast.LENGTH_SHORT).show()
            }

        },
        focusedItem = isRatingFocus
    )
}
