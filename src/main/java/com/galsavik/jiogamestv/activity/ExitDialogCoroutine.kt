/*
 * Ends loading, marks the intent for refresh, re-enables tournament controls and shows the exit
 * dialog with the score response data.
 */
package com.galsavik.jiogamestv.activity

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.common.data.ApiResult
import app.games.model.ChallengeScoreResponse
import com.galsavik.jiogamestv.R

internal fun GameViewActivity.showExitDialogResult(
  it: ApiResult<ChallengeScoreResponse>,
) {
  setLoading(false)
  intent.putExtra("isRefresh", true)
  tournamentViewModel.setEnabledState(true)
  // Callers must pass ApiResult.Success; any other result fails this cast.
  val data = (it as ApiResult.Success).data
  val view = findViewById<ComposeView>(R.id.exit_dialog)
  view.visibility = View.VISIBLE
  setExitDialog(view, data)
}
