/*
 * Renders one challenge tile as a focusable TV card. A click first records a "Join" analytics
 * event and then opens game play for the task, passing the challenge's slot and challenge ids. On
 * focus or press the card shows a 3 dp white border with rounded corners, over a transparent
 * container. The card body is drawn by ArenaCronRushCardView.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardLayoutDefaults
import analytics.Tracker
import app.games.model.Challenge
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaCronRushCardView
import com.galsavik.jiogamestv.compose.common.SwitchScreens

/**
 * value may be null: the slot and challenge ids then fall back to -1 and the currency type to an
 * empty string, so the card still renders and navigates. gameLauncher is passed through unchanged.
 */
@Composable
fun AllChallengeCard(
    tracker: Tracker,
    context: Context,
    item: Task2,
    gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    value: Challenge?,
    interactionSource: MutableInteractionSource
) {
    // focusedScale of 1f keeps the card the same size when focused, so the border is the only
    // focus cue.
    CardLayoutDefaults.ImageCard(
        onClick = {
            tracker.insertAnalyticsData(
                "", "", "acl_jc", "Join", "", "", "", "", "", "clk"
            )
            SwitchScreens.navigateToArenaGamePlay(
                context,
                item,
                gameLauncher,
                value?.slotId ?: -1,
                value?.challengeId ?: -1
            )
        },
        interactionSource = interactionSource,
        colors = CardDefaults.colors(containerColor = Color.Transparent),
        border = CardDefaults.border(
            focusedBorder = androidx.tv.material3.Border(
                border = BorderStroke(3.dp, Color.White),
                shape = RoundedCornerShape(8.dp)
            ),
            pressedBorder = androidx.tv.material3.Border(
                border = BorderStroke(3.dp, Color.White),
                shape = RoundedCornerShape(8.dp)
            )
        ),
        scale = CardDefaults.scale(focusedScale = 1f),
        content = {
            ArenaCronRushCardView(item, value?.prizePool?.currencyType ?: "")
        }
    )
}
