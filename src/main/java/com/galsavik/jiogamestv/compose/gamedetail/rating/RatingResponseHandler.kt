/*
 * Reacts to the result of posting a rating, but only while a submission is in progress, by
 * updating the loading and submitting flags that the dialog observes. On an error it stops the
 * spinner and may show the server's message in a toast. On success it keeps the spinner, clears
 * the stored result through the view model and opens the success dialog. Each call reads the
 * current result once, so handleResponse has to be called again whenever the result changes.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.models.rating.PostRatingResponse
import com.galsavik.jiogamestv.util.stripApiErrorPrefix
import org.json.JSONObject

class RatingResponseHandler(
    private val isSubmittingRating: MutableState<Boolean>,
    private val postRatingResponse: State<ApiResult<PostRatingResponse>?>,
    private val isLoading: MutableState<Boolean>,
    private val mGamesDetailPageViewModel: GamesDetailPageViewModel,
    private val onSuccessDialog: () -> Unit,
    private val context: Context
) {

    fun handleResponse() {
        // Clearing this flag on error or success turns later calls into no-ops until a new
        // submission sets it again.
        if (isSubmittingRating.value) {
            when (postRatingResponse.value) {
                is ApiResult.Error -> {
                    Log.d("TAG", "RatingDailog:error ")
                    isLoading.value = false
                    isSubmittingRating.value = false

                    // Without a response code no toast is shown; with one, the code is passed to
                    // stripApiErrorPrefix and the rest of the message is parsed as JSON.
                    postRatingResponse.value?.responseCode?.let {
                        try {
                            val errorMessage =
                                postRatingResponse.value?.message?.let { message ->
                                    message.stripApiErrorPrefix(it)
                                }
                            // A missing error body makes JSONObject throw; the toast is then skipped
                            val json = JSONObject(errorMessage)
                            Toast.makeText(context, json.getString("message").toString(), Toast.LENGTH_SHORT).show()
                        } catch (_: Exception) {
                        }
                    }

                }

                is ApiResult.Loading -> {
                    Log.d("TAG", "RatingDailog:load ")
                }
                is ApiResult.Success -> {
                    Log.d("TAG", "RatingDailog:load ")
                    // Loading stays true so that the submit label keeps showing its spinner
                    // instead of the Submit text.
                    isLoading.value = true
                    isSubmittingRating.value = false
                    mGamesDetailPageViewModel.removePostRating()
                    onSuccessDialog()
                }
                else -> {
                    Log.d("TAG", "RatingDailog:else ")
                    // Reached when no result is stored yet.
                    isLoading.value = false
                }
            }
        }
    }
}
