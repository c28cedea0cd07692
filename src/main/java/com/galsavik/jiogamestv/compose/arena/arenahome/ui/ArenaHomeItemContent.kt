/*
 * Renders one row of the arena home list, choosing a widget by the row's viewType string. The
 * class holds state and launchers owned by the home page, and a TV lazy list calls it once per row
 * index. Each branch builds click and long-click handlers from that shared state and passes them,
 * with a drawing lambda, into a row composable. Banner and menu rows use slider items, challenge
 * rows show tasks under a prize summary, and the remaining rows show games or tournaments. Menu
 * rows share focus through focusRequesters and the two focused-index states.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.games.model.ShowcaseContent
import app.games.model.Task2
import app.games.model.Tournaments
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaBannerView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaMenuTvLazyRow

/**
 * The MutableState and list fields belong to the caller and are only passed on to the handlers and
 * item drawers built here, so any change those make is seen by the caller.
 */
class ArenaHomeItemContent(
    private val items: List<ShowcaseContent>,
    private val trackerViewModel: TrackerViewModel,
    private val viewModel: ArenaHomeViewModel,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val focusedRowIndex: MutableState<Int>,
    private val focusedItemIndex: MutableState<Int>,
    private val selectedTournaments: MutableState<Tournaments?>,
    private val nextLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isShowOptionsMenu: MutableState<Boolean>,
    private val selectedTask: MutableState<Task2?>
) {

    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        Log.d("TAG", "ArenaHomePage: 234$item")
        // Unrecognised view types fall through to the else branch, which then decides by
        // item.type.
        when (item.viewType) {
            "S1", "S3" -> ArenaBannerView(
                item.sliderItems, Modifier,
                trackerViewModel = trackerViewModel,
                viewModel = viewModel,
                onClick = ArenaSliderItemLaunch(context, gameLauncher)
            )

            "S2" -> ArenaMenuTvLazyRow(
                Modifier,
                RoundedCornerShape(8.dp),
                items = item.sliderItems,
                onClick = ArenaSliderItemTrackLaunch(trackerViewModel, context, gameLauncher),
                drawItem = ArenaMenuItemContent(focusRequesters, focusedRowIndex, index, focusedItemIndex, context, gameLauncher).let { c -> { item, j -> c(item, j) } }
            )

            "C7", "C8" -> {
                //arena win Layout
                item.challenge?.tasks?.let { tasks ->
                    val text = remember(tasks) {
                        // A missing prize pool or prizes-won value counts as 0, so when both are
                        // absent, 0 == 0 and the congratulations text is chosen.
                        val totalPrize = item.challenge?.prizePool?.value ?: 0
                        val prizesWon = item.challenge?.prizesWon?.value ?: 0
                        // An exact match is required. For example, 5 won of 5 gives "You Won 5/5"
                        // with Congratulations, while 3 of 5 gives the Play More line. Because the
                        // text is remembered by tasks only, a change to the prize values alone
                        // does not rebuild it.
                        if (prizesWon == totalPrize) {
                            "You Won $prizesWon/$totalPrize \nCongratulations"
                        } else {
                            "You Won $prizesWon/$totalPrize \nPlay More & Win More !!!"
                        }
                    }

                    // Copied again whenever tasks changes, so a new task list replaces this list.
                    val arenaWinList = remember(tasks) { tasks.toMutableStateList() }

                    // Keyed on the list, so this runs when the row enters composition or the list
                    // is replaced, not on every recomposition.
                    LaunchedEffect(arenaWinList) {
                        // Builds a loader over the remembered list and runs it in the effect's
                        // coroutine scope. That work is cancelled when the row leaves composition
                        // or the list key changes.
                        ArenaTournamentListLoader(arenaWinList)(this)
                    }

                    // A new ArenaHomeTaskCardContent is built for each drawn task, carrying this
                    // row's item and the shared prize text.
                    ArenaTvLazyRowWithFocus(
                        Modifier,
                        RoundedCornerShape(16.dp),
                        title = item.challenge?.title ?: "",
                        items = arenaWinList,
                        onClick = ArenaHomeTaskClickHandler(selectedTask, context, gameLauncher, item, nextLauncher),
                        onLongClick = ArenaHomeTaskNoOpHandler,
                        drawItem = { task, i -> ArenaHomeTaskCardContent(item, text)(task, i) }
                    )
                }

            }


            "C5" -> {
                Log.d("TAG", "ArenaHomePage: C5${item.games}")
                // Game rows use 8dp corners, and tournament rows use 16dp.
                ArenaTvLazyRowWithFocus(
                    Modifier,
                    RoundedCornerShape(8.dp),
                    title = item.name ?: "",
                    items = item.games,
                    onClick = ArenaHomeGameClickHandler(context, gameLauncher),
                    onLongClick = ArenaHomeNoOpTap(),
                    drawItem = ComposableSingletonsArenaHomePage.lambda2
                )
            }

            "C2", "C4" -> {
                // Tournament rows pass selectedTournaments to both handlers and isShowOptionsMenu
                // to the long-press handler, so the caller's selection and options-menu state are
                // reachable from either gesture.
                ArenaTvLazyRowWithFocus(
                    Modifier,
                    RoundedCornerShape(16.dp),
                    title = item.name ?: "",
                    items = item.tournaments,
                    onClick = ArenaTournamentOpenLaunch(selectedTournaments, context, gameLauncher, nextLauncher),
                    onLongClick = ArenaTournamentLongPressMenu(trackerViewModel, selectedTournaments, isShowOptionsMenu),
                    drawItem = ComposableSingletonsArenaHomePage.lambda1
                )
            }

            else -> {
                // item.type is only checked here, after every listed viewType has failed to match.
                if (item.type == "RECENTLY_PLAYED") {
                    ArenaTvLazyRowWithFocus(
                        Modifier,
                        RoundedCornerShape(8.dp),
                        title = item.name ?: "",
                        items = item.games,
                        onClick = ArenaGameLiveTournamentsOpen(context, gameLauncher),
                        onLongClick = ArenaHomeNoOpTap2(),
                        drawItem = ComposableSingletonsArenaHomePage.lambda3
                    )
                } else {
                    // Any other type is drawn as a tournament row, using the navigate launch and
                    // long-press tracking handlers.
                    ArenaTvLazyRowWithFocus(
                        Modifier,
                        RoundedCornerShape(16.dp),
                        title = item.name ?: "",
                        items = item.tournaments,
                        onClick = ArenaTournamentNavigateLaunch(selectedTournaments, context, gameLauncher, nextLauncher),
                        onLongClick = ArenaTournamentLongPressTrack(trackerViewModel, selectedTournaments, isShowOptionsMenu),
                        drawItem = ComposableSingletonsArenaHomePage.lambda4
                    )
                }
            }
        }
    }
}
