/*
 * Draws the daily login streak row on a TV screen from a streak balance API result, with a shimmer
 * placeholder while data loads. WeeklyStreakSection watches the result in a LaunchedEffect. On
 * Success it flags today's entry, stores the list, clears loading and calls getAccountBalance. On
 * Error it shows a toast, and on Loading it brings the shimmer back. Loaded days render in a
 * TvLazyRow, where the first item takes the caller's weekly focus requester and every item passes
 * its click to onClickDailyLoginReward. WeeklyStreakShimmer draws six fixed grey placeholder
 * cards.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import toast.ToastUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.material3.Text
import app.common.data.ApiResult
import app.games.model.AppEconomyStreakBalanceResponse
import app.games.model.CurrentStreak
import app.ui.AppUtils
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.getErrorMessage

/**
 * The preview shows only the shimmer, because it is the one part here that needs no streak data or
 * focus requesters.
 */
@Preview
@Composable
fun PreviewWeeklyStreakShimmer(){
    WeeklyStreakShimmer()
}
/**
 * The three focus requesters and isTodaySelected are not read here; they are passed unchanged into
 * each WeeklyStreakItem, except that focusRequesterWeekly goes only to the first item.
 */
@Composable
fun WeeklyStreakSection(isTodaySelected: MutableState<Boolean?>, streakDataState: State<ApiResult<AppEconomyStreakBalanceResponse>>,
                        focusRequesterWeekly: FocusRequester,
                        focusRequesterTop: FocusRequester,
                        focusRequesterBottom: FocusRequester,
                        getAccountBalance: () -> Unit,
                        onClickDailyLoginReward: (CurrentStreak)->Unit){

    // Starts as true so the first composition shows the shimmer until a Success result arrives.
    val isLoading = remember { mutableStateOf(true) }
    val streakList = remember { mutableStateOf<List<CurrentStreak>>(listOf()) }
    val selectedState = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on the result value, so the block runs again only when a new, unequal result is
    // emitted; an equal result leaves the last list in place.
    LaunchedEffect(key1 = streakDataState.value) {

        if (streakDataState.value is ApiResult.Success) {
            val streakResponse = streakDataState.value?.data

            val streak = streakResponse?.responseBuffer?.body?.streak?.currStreak
            // Falls back to 0 when any link in the chain is null, which sends a missing streak to
            // the index 0 branch below.
            val currentSteamLength = streakResponse?.responseBuffer?.body?.streak?.currStreakLength ?: 0

            // Mark today's entry: the last streak day if its timestamp is today, otherwise the following day
            if (streakResponse?.responseBuffer?.body?.streak?.currStreakLength?:0 >0){

                // A length of 3 checks index 2. If that day is today it gets the flag; otherwise
                // index 3, the next day, does. The list must then hold more than currStreakLength
                // entries, or no entry gets the flag.
                if (streak?.get(currentSteamLength-1)?.timestamp?.let { AppUtils.isSameDay(it) } == true){
                    // Sets the flag on the item object itself; those same objects are assigned to
                    // streakList below, so each item sees the flag when it renders.
                    streak?.get(currentSteamLength-1)?.isToday = true
                }else{
                    streak?.getOrNull(currentSteamLength)?.isToday = true
                }
            }else{
                // With no current streak, the first day counts as today; this path reads with get,
                // so it expects the list to hold at least one entry.
                streak?.get(0)?.isToday = true
            }

            // Only a non-null list replaces the shown one; when the list is null the previous list
            // stays and a toast is shown.
            if (streak != null) {
                streakList.value = streak!!
            }else{
                ToastUtils.show(context,"Something went wrong")
            }
            // Both steps run even when the list was null, so the content view appears with the
            // list held from before and the balance is still fetched.
            isLoading.value = false
            getAccountBalance()
        }else if (streakDataState.value is ApiResult.Error){
            // isLoading is left unchanged, so an Error arriving after Loading keeps the shimmer on
            // screen while the message shows.
            ToastUtils.show(context,streakDataState.value.getErrorMessage())

        }else if (streakDataState.value is ApiResult.Loading){
            isLoading.value = true
        }
    }

        // Either the placeholder or the real row is composed, never both.
        if (isLoading.value){
            WeeklyStreakShimmer()
        }else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =  Alignment.Start
            ) {

                Text(
                    text = "Daily Login Streak",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                TvLazyRow(
                    modifier = Modifier.bringIntoViewIfChildrenAreFocused()
                ) {
                    itemsIndexed(
                        items = streakList.value
                    ) { index, item ->
                        val weeklyRequester = if (index == 0) {
                            focusRequesterWeekly
                        } else {
                            remember { FocusRequester() }
                        }

                        WeeklyStreakItem(
                            item,
                            isTodaySelected,
                            weeklyRequester,
                            focusRequesterTop,
                            focusRequesterBottom,
                            onClickItem = {
                                onClickDailyLoginReward(item)
                            },
                        )
                    }
                }
            }
        }

}
@Composable
fun WeeklyStreakShimmer(){

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =  Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(62.dp)
                    .height(8.dp)
                    .shimmerEffect(
                        RoundedCornerShape(
                            32.dp
                        )
                    )
            )

            Spacer(modifier = Modifier.height(10.dp))
            // The row is as tall as a card. The card contents total 104 + 8 + 8 + 8 + 8 + 8 + 16 =
            // 160dp, plus 24dp of padding, which gives 184dp and fits inside 198dp.
            Row(modifier = Modifier.height(198.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // Six cards are drawn whatever length the real streak list turns out to be.
                repeat(6) {
                    // A 128dp card minus 12dp of inner padding on each side leaves 104dp, the
                    // exact width of the square placeholder below. The outer end padding sits
                    // before the clip, so it becomes a 12dp gap outside the rounded grey card.
                    Column(
                        Modifier
                            .padding(end = 12.dp)
                            .width(128.dp)
                            .height(198.dp)
                            .clip(RoundedCornerShape(24.dp))
                            .background(Color(0xFF2B2B2B))
                            .padding(12.dp)
                    , horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The square stands in for the day's image area; it has no content of its
                        // own and only shows the shimmer.
                        Box(
                            modifier = Modifier
                                .width(104.dp)
                                .height(104.dp)
                                .shimmerEffect(
                                    RoundedCornerShape(
                                        24.dp
                                    )
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {

                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // This bar and the one below stand in for two lines of text under the
                        // image.
                        Box(
                            modifier = Modifier
                                .width(62.dp)
                                .height(8.dp)
                                .shimmerEffect(
                                    RoundedCornerShape(
                                        32.dp
                                    )
                                )
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Box(
                            modifier = Modifier
                                .width(62.dp)
                                .height(8.dp)
                                .shimmerEffect(
                                    RoundedCornerShape(
                                        32.dp
                                    )
                                )
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // This last bar is shorter and twice as tall as the text bars, which sets
                        // it apart as a different element from the two lines above.
                        Box(
                            modifier = Modifier
                                .width(50.dp)
                                .height(16.dp)
                                .shimmerEffect(
                                    RoundedCornerShape(
                                        32.dp
                                    )
                                )
                        )

                    }
                }
            }

        }


}
