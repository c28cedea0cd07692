/*
 * Renders one cell of a TV lazy grid of challenge tasks as a transparent 16:9 card that wraps
 * AllChallengeCard. The cell also keeps two shared state holders, selectedFocus and
 * selectedFocusIndex, pointing at the card that should hold focus. Cells whose task has no taskId
 * render nothing. When a card gains focus it writes its own FocusRequester and index into both
 * holders, so the caller can restore focus to it; item 0 seeds the requester first.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import androidx.tv.material3.CardLayoutDefaults
import androidx.tv.material3.StandardCardLayout

import analytics.Tracker

import app.games.model.Challenge
import app.games.model.Task2

/**
 * Implements the composable item-content function type, so an instance can be handed to the grid
 * directly and is called with each cell's index.
 */
class AllChallengesItemBody(
    private val items: List<Task2>,
    private val selectedFocus: MutableState<FocusRequester?>,
    private val selectedFocusIndex: MutableState<Int>,
    private val tracker: Tracker,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    private val value: Challenge
) : @Composable (TvLazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: TvLazyGridItemScope,
        index: Int
    ) {
        val item = items[index]
        // Returning before remember means a null-id cell creates no FocusRequester and can never
        // become the stored focus target.
        if (item.taskId == null) return
        // remember keeps one requester per cell across recompositions, so the reference held in
        // selectedFocus stays attached to this card's modifier.
        val itemFocusRequester = remember { FocusRequester() }
        // Item 0 sets the initial focus target. This write runs only while no target is stored or
        // item 0 is the stored focused index, so a later focused card keeps its requester.
        if (index == 0 && (selectedFocus.value == null || selectedFocusIndex.value == 0)) {
            selectedFocus.value = itemFocusRequester
        }
        val cardLayoutContentColor = CardLayoutDefaults.contentColor(contentColor = Color.Transparent)
        StandardCardLayout(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .background(Color.Transparent)
                .focusRequester(itemFocusRequester)
                .onFocusChanged {
                    // Only a gain of focus updates the holders; losing focus leaves the last
                    // focused card stored.
                    if (it.isFocused) {
                        selectedFocus.value = itemFocusRequester
                        selectedFocusIndex.value = index
                    }
                },
            imageCard = {
                AllChallengeCard(
                    tracker,
                    context,
                    item,
                    gameLauncher,
                    value,
                    it
                )
            },
            title = {},
            colors = cardLayoutContentColor
        )
    }
}
