/*
 * Renders ArenaCronRushCardView in an IDE preview, fed with the sample task from
 * DynamicDataPreviewProvider.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.priviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaCronRushCardView

@Preview
@Composable
fun PreviewWithDynamicData(@PreviewParameter(provider = DynamicDataPreviewProvider::class) task: Task2) {
    // The challenge type matches the prize currency_type in the sample JSON.
    ArenaCronRushCardView(task = task, challengeType = "CouponCDS")
}
