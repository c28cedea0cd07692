/*
 * Builds the TV contest cards for the my-contest area and a grid that lays them out.
 * ContestOngoingCard turns one Tournaments record into a focusable card. It derives a countdown
 * from the end time and a join or play label from enrollment and joining fee, and holds both in
 * remembered state. It also picks a prize icon from the first prize-pool entry.
 * ContestCompletedCard draws a fixed result card whose texts are all literals.
 * VerticalGridViewContest places a list of Tournaments in a fixed-column lazy grid and calls the
 * caller's drawItem for each item with its index; the preview feeds it testtournamentList rendered
 * as ongoing cards.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.formatTime
import com.galsavik.jiogamestv.compose.rewards.halfWidthDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.games.model.Price
import app.games.model.Tournaments

/**
 * Eight Tournaments values built by an Array(8) initializer and spread into listOf. The preview
 * feeds this list to the grid. The arguments are positional, so any change to the Tournaments
 * constructor order changes which field each literal lands in.
 */
var testtournamentList: List<Tournaments> = listOf(*Array(8) {
    // The initializer ignores its index and passes the same arguments for every element, so every
    // card in the preview shows identical data.
    Tournaments(
        599991,
        "Hammer",
        137,
        "AS327165",
        "Admin",
        "Win 1000 Crowns",
        "Win 1000 Crowns",
        "Win 1000 Crowns",
        null,
        "Win 1000 Crowns",
        null,
        "ONETIME",
        "DAILY",
        35,
        "https://games.example/games-stb/games-html5/Hammer_STB_v5/",
        null,
        "https://cdn.example/tournaments/PRODADMIN/square_thumbnails/c03c4b69_257a337d.webp",
        "https://cdn.example/tournaments/PRODADMIN/landscape_thumbnails/4b50a750_b8ac4967.webp",
        "https://cdn.example/tournaments/PRODADMIN/portrait_thumbnails/b74a8cd5_406e0cfe.webp",
        "https://cdn.example/tournaments/PRODADMIN/banner_four_threes/5927ed17_b8ac4967.webp",
        arrayListOf("Casual"),
        "https://cdn.example/tournaments/PRODADMIN/banner_sixteen_nines/45e46a74_b8ac4967.webp",
        null,
        arrayListOf(Price("Crowns", 1000)),
        1711607516,
        1711629056,
        ArrayList(),
        null,
        null,
        "open",
        1701060097,
        1711613032,
        arrayListOf(2),
        390,
        1701369056,
        1893436196,
        "open",
        "SERIES",
        "contest.admin@mail.example"
    )
})

/**
 * Draws a 270 by 161 dp completed-contest card that takes no parameters. A logo panel sits on the
 * left. On the right are the title, the score line, the rank and score columns, a winnings chip
 * and an offer line, all from literal strings.
 */
@Composable
fun ContestCompletedCard() {
    // Selects the border colour: white when true, grey otherwise.
    var states by remember {
        mutableStateOf(false)
    }
    // Modifier order matters here. The border is drawn first, then clip rounds everything after
    // it, so the dark background is cut to the same 16 dp corners.
    Row(
        modifier = Modifier
            .width(270.dp)
            .height(161.dp)
            .border(
                1.dp,
                if (states) Color.White else Color(0xFF5A5A5A), RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF2B2B2B)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding is applied before the size, so the red 120 by 141 dp area is inset 8 dp on each
        // side and occupies 136 by 157 dp of the row.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .width(120.dp)
                .height(141.dp)
                .background(
                    color = Color(0xFFF40000),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Centred in the panel; ContentScale.Crop keeps the aspect ratio and trims any
            // overflow when the panel constrains the image.
            Image(
                painter = painterResource(id = R.drawable.coca_cola_logo_white),
                contentDescription = "image description",
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        // fillMaxSize takes the rest of the row: 270 dp minus the 136 dp panel leaves 134 by 161
        // dp. Children here are stacked and positioned only by their top or bottom padding, so
        // moving one means retuning those offsets.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        )
        {
            // The title starts 12 dp from the top. The score line below uses 40 dp of top padding
            // to clear this 16 sp, 16 sp-line-height text.
            Text(
                text = "Cricket Gunda",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    lineHeight = 16.sp
                )
            )
            Text(
                text = "Score: 10000 Points",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = 40.dp, end = 10.dp),
                style = TextStyle(
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontWeight = FontWeight(250),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    lineHeight = 12.sp
                )
            )
            // With 68 dp top and 60 dp bottom padding inside the 161 dp box, fillMaxHeight leaves
            // a 33 dp line. It sits 67 dp from the left, near the middle of the rank and score
            // row: 5 dp start plus half of that row's 119 dp width is about 64 dp.
            Divider(
                modifier = Modifier
                    .padding(start = 67.dp, top = 68.dp, bottom = 60.dp)
                    .fillMaxHeight()
                    .width(1.dp),
                color = Color(0xFF5A5A5A)
            )

            // Starts 70 dp down, 2 dp below the divider's top, so the divider runs beside both
            // columns.
            Row(
                modifier = Modifier.padding(start = 5.dp, top = 70.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Equal 0.5 weights split the row's width in half between rank and score, whatever
                // the text length.
                Column(
                    modifier = Modifier.weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Your Rank",
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(250),
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = "#2",
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp
                        )
                    )
                }
                Column(
                    modifier = Modifier.weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Your Score",
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(250),
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            textAlign = TextAlign.End,
                            lineHeight = 12.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = "20987",
                        modifier = Modifier,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            textAlign = TextAlign.End,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
            // Winnings chip. The outer padding lifts it 27 dp off the bottom, and the background
            // is drawn at the 16 dp height. The inner padding then insets the text and crown
            // inside that background.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 27.dp)
                    .height(16.dp)
                    .background(
                        color = Color(0x80757575),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "You Won: 300",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 9.sp,
                        fontWeight = FontWeight(350),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        textAlign = TextAlign.Start,
                        lineHeight = 12.sp
                    )
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The chip is 16 dp high with 3 dp vertical padding on each side, leaving 10 dp.
                // This 16 dp size is therefore clamped to 10 dp by the incoming constraints.
                Image(
                    painter = painterResource(id = R.drawable.crown1),
                    contentDescription = "image description",
                    modifier = Modifier.size(16.dp)
                )
            }

            // Anchored 8 dp from the bottom, below the chip that sits 27 dp up.
            Text(
                text = "₹500 off on 2000 Order",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 8.dp)
                    .height(16.dp),
                style = TextStyle(
                    color = Color(0xFFFCE2B2),
                    fontSize = 7.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    lineHeight = 10.sp
                )
            )
        }
    }
}


/**
 * Renders one tournament as a 200 by 171 dp focusable card. It shows a thumbnail with an optional
 * countdown badge, a title strip with a prize icon, and a players strip with a join or play pill.
 * The caller's focusRequester lets it move D-pad focus onto this card.
 */
@Composable
fun ContestOngoingCard(tournament: Tournaments, focusRequester: FocusRequester) {
    // Drives the white 3 dp border.
    var isFocussed by remember { mutableStateOf(false) }
    // Remaining seconds, computed once on first composition as endTime minus the current epoch
    // seconds. A null or non-positive endTime gives 0, and an endTime already past gives a
    // negative number. For example, endTime 1711629056 with the clock at 1711628000 s gives 1056.
    // remember has no key, so passing a different tournament to the same card instance does not
    // reset the value.
    var timerValue by remember {
        val initialTimeInSeconds = tournament.endTime?.takeIf { it > 0 }?.let {
            it - System.currentTimeMillis() / 1000
        } ?: 0L
        mutableStateOf(initialTimeInSeconds)
    }
    // Becomes false when the countdown loop below exits.
    var timerRunning by remember { mutableStateOf(true) }

    // Counts the remaining seconds down once per second
    LaunchedEffect(Unit) {
        // Runs once per entry into composition and is cancelled when the card leaves. A start
        // value of 0 or less skips the loop. Each decrement writes state and recomposes the badge;
        // when the value reaches 0 the badge condition fails and the badge disappears.
        while (timerValue > 0) {
            delay(1000)
            timerValue--
        }
        timerRunning = false
    }

    // Chosen once, because remember has no key. enrolled true gives Play Now; null or false falls
    // to the join branches. There, a null or empty joiningFee list gives Join Free. Otherwise the
    // first fee's value is shown, so a first value of 50 gives Join @ 50.
    val buttonText = remember {
        if (tournament.enrolled == true) {
            "Play Now"
        } else {
            if (tournament.prizeDistributionTemplates?.joiningFee.isNullOrEmpty()) {
                "Join Free"
            } else {
                "Join @ ${tournament.prizeDistributionTemplates?.joiningFee?.get(0)?.value}"
            }
        }
    }

    // focusRequester and onFocusChanged are placed before focusable, so they target and observe
    // the focus node that focusable adds to this card.
    Column(
        modifier = Modifier
            .width(200.dp)
            .height(171.dp)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Counts the card as focused when either it or a descendant holds focus.
                isFocussed = it.isFocused || it.hasFocus
            }
            .focusable()
            .border(
                BorderStroke(
                    3.dp,
                    if (isFocussed) Color.White else Color.Transparent
                ),
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box lets the countdown badge overlay the top-right corner of the 115 dp thumbnail.
        Box {
            // Coil loads landscapeThumbnail and shows the default card background while it loads.
            // FillBounds stretches the image to full width by 115 dp without keeping its aspect
            // ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(tournament.landscapeThumbnail)
                    .placeholder(R.drawable.default_card_bg)
                    .build(),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(115.dp)
            )

            // Composed only while seconds remain. With no endTime, an end already passed, or the
            // countdown finished, the badge is absent.
            if (timerValue > 0) {
                // A 97 by 21 dp pill inset 8 dp from the top and right. The 165 dp corner radius
                // exceeds half its height, so its ends are fully round.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .align(Alignment.TopEnd)
                        .width(97.dp)
                        .height(21.dp)
                        .background(
                            color = Color(0x80757575),
                            shape = RoundedCornerShape(165.dp)
                        )
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.stop_watch),
                        contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))

                    // Receives the remaining seconds as a Long and is redrawn on every one-second
                    // tick.
                    Text(
                        text = "Ends ${formatTime(timerValue)}",
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            textAlign = TextAlign.Start,
                            lineHeight = 13.sp
                        )
                    )

                }
            }
        }

        // A 24 dp title strip; the title and the prize icon are centred together as one group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Color(0xFF2B2B2B)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title renders as an empty string, leaving only the icon.
            Text(
                text = tournament.title ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    lineHeight = 16.sp
                )
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Shows the crown only when the first crownPrizePool entry has currencyType exactly
            // "Crowns". An empty pool or any other currency shows the gift box.
            Image(
                painter = if (tournament.crownPrizePool.firstOrNull()?.currencyType == "Crowns") painterResource(id = R.drawable.crown1) else painterResource(id = R.drawable.giftbox),
                contentDescription = "image description",
                modifier = Modifier.size(12.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        // The remaining card height is 171 minus 115 minus 24, which leaves 32 dp. The row below
        // fills it, and the pill is overlaid at its right end.
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(0x80595959))
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.arena_players),
                    contentDescription = "image description",
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.None
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A null currentEnrollment shows "0 Playing".
                Text(
                    text = "${tournament.currentEnrollment?.toString() ?: "0"} Playing",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(350),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        lineHeight = 16.sp
                    )
                )
            }

            // The pill is 75 dp wide for labels containing "Join @", leaving room for the fee and
            // crown, and 50 dp for Play Now or Join Free. Renaming the fee label must keep that
            // substring, or this width test and the crown test below stop matching. Enrolled
            // tournaments get the lighter teal fill.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp)
                    .width(if (buttonText.contains("Join @")) 75.dp else 50.dp)
                    .height(20.dp)
                    .background(
                        color = if (tournament.enrolled == true) Color(0xFF58DAC5) else Color(
                            0xFF14B866
                        ),
                        shape = RoundedCornerShape(125.dp)
                    )
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = buttonText,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color(0xFF06371F),
                            fontSize = 8.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            lineHeight = 12.sp
                        )
                    )
                    // Appends the crown only for fee labels, matched by the same substring test as
                    // the width.
                    if (buttonText.contains("Join @")) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(id = R.drawable.crown1),
                            contentDescription = "image description",
                            modifier = Modifier.size(10.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }
        }
    }
}

/**
 * Previews a 960 by 540 dp landscape screen with the eight sample tournaments drawn as ongoing
 * cards, each given its own new FocusRequester.
 */
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
private fun PreviewMyContestOngoingLazyScreen() {
    val tournamentList=testtournamentList
    VerticalGridViewContest(items = tournamentList){item,index->
        ContestOngoingCard(tournament = item, focusRequester = FocusRequester())
    }

}

/**
 * Lays items out in a LazyVerticalGrid with gridCellsSize fixed columns, 4 by default. It hands
 * each item and its index to drawItem, so the caller decides what each cell shows.
 */
@Composable
fun VerticalGridViewContest(
    items:List<Tournaments>,
    gridCellsSize: Int = 4,
    drawItem: @Composable (Tournaments, Int) -> Unit,
) {
    var stateIsGood = rememberLazyListState()

    var offset =  0f
    // Forwards every scroll delta to the list state on a fresh main-thread scope
    val scrollState = rememberScrollableState{
        // offset is a plain local, so its running sum restarts at 0 whenever this function
        // recomposes.
        offset += it
        CoroutineScope(Dispatchers.Main).launch {
            stateIsGood.scrollBy(it)
        }
        // Returning the full delta reports all of it as consumed, so none is offered to parent
        // scrollables.
        it
    }
    // Padding and spacing are given in halfWidthDp units. With 4 columns, the horizontal spacing
    // appears three times in each row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridCellsSize),
        modifier = Modifier
            .padding(
                start = 118.halfWidthDp,
                top = 164.halfWidthDp,
                end = 118.halfWidthDp,
                bottom = 0.halfWidthDp
            )
            .fillMaxSize()
            .scrollable(scrollState,
                orientation = Orientation.Vertical
            ),
        verticalArrangement = Arrangement.spacedBy(60.halfWidthDp),
        horizontalArrangement = Arrangement.spacedBy(24.halfWidthDp),
    ) {
        // itemsIndexed supplies the index first and the item second; drawItem takes them in the
        // reverse order.
        itemsIndexed(items) { index, item ->
            drawItem(item,index)
        }
    }
}
