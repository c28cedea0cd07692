/*
 * Supplies an item lambda that draws each tournament as a ContestOngoingCard.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import app.games.model.Tournaments

/**
 * The Int argument is unused, and each call builds its own FocusRequester, which callers cannot
 * reach.
 */
val myContestCardsLambda1: @Composable() (Tournaments, Int)->Unit = {tournament,it -> ContestOngoingCard(tournament, FocusRequester())}
