/*
 * Composes the details page's button row and three dialogs driven by local state: the payment QR
 * flag, the rating flag, and a feedback rating with an optional cloud feedback config. A rating
 * flows from the rating dialog into feedbackRating, which opens either the cloud or the plain
 * feedback dialog, and closing either one clears both values. The button state is loaded through
 * LaunchedEffect and read back from the view model's flow.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.comingSoon.Buttons.RemindButton
import com.galsavik.jiogamestv.compose.dialogs.CloudFeedbackDialog
import com.galsavik.jiogamestv.compose.dialogs.FeedbackDialog
import com.galsavik.jiogamestv.compose.dialogs.PaymentQRDialog
import com.galsavik.jiogamestv.compose.dialogs.RatingDialogMain
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesDetailsButtonStates
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GetButtonStateViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.util.Common

/**
 * The row of action buttons on the game details page. Which main button shows comes from
 * [GetButtonStateViewModel]: only PLAYABLE gets the Play button; the buy, trial and subscribe
 * states open the payments QR dialog instead of playing.
 */
@Composable
fun GameDetailsButtonHolder(
    gameDetail: GameDetail,
    navController: NavHostController,
    buttonsRowFocus: FocusRequester,
    shouldShowTopBar: Boolean,
    isRated: Boolean,
    showRetryUi: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val buttonStateViewModel: GetButtonStateViewModel = hiltViewModel()
    val gamePlayViewModel: GamePlayViewModel = hiltViewModel()
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    // Recomposes the row whenever the view model emits a new state; until initGameButtonState has
    // run, whatever value the flow holds first decides which buttons show.
    val buttonState by buttonStateViewModel.buttonStates.collectAsState()
    // Held with remember, so these flags survive recomposition but start cleared again whenever
    // the composable re-enters the composition.
    val showPaymentsQRDialog = remember { mutableStateOf(false) }
    val showRatingDialog = remember { mutableStateOf(false) }
    // Set when a cloud game hands back its feedback config; the rating then goes to the cloud form.
    val cloudFeedBack = remember { mutableStateOf<FeedBack?>(null) }
    val feedbackRating = remember { mutableStateOf<Int?>(null) }

    // Keyed on gameDetail, so the state is recomputed only when an unequal GameDetail arrives, not
    // on every recomposition.
    LaunchedEffect(gameDetail) {
        buttonStateViewModel.initGameButtonState(gameDetail)
    }

    // A cloud game's feedback config is stored before the rating dialog opens, so RatingDialogMain
    // sees gameExist as true. A new game id navigates to that game's details page with an empty
    // second argument.
    val launcher = gamePlayLauncher(
        context, gameDetail, gamePlayViewModel,
        showRatingDialog = ButtonHolderShowRatingDialog(showRatingDialog),
        showRatingCouldDialog = {
            cloudFeedBack.value = it
            showRatingDialog.value = true
        },
        openNewGameLaunch = { newGameId ->
            navController.navigate(
                DetailPageScreens.DetailMainPage.extraData(newGameId, ""),
                ButtonHolderNavigateToMain
            )
        }
    )

    Row(
        modifier = Modifier.focusRequester(buttonsRowFocus),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        when (buttonState) {
            GamesDetailsButtonStates.PLAYABLE -> PlayButton(
                gameDetail, navController, ButtonHolderNoOpBoolean1, launcher, shouldShowTopBar
            )

            GamesDetailsButtonStates.BUY ->
                BuyButton(gameDetail, showRetryUi, ButtonHolderShowPaymentsQr1(showPaymentsQRDialog))

            GamesDetailsButtonStates.FREE_TRAIL ->
                BuyButton(gameDetail, showRetryUi, ButtonHolderShowPaymentsQr2(showPaymentsQRDialog))

            GamesDetailsButtonStates.TRY_AND_BUY ->
                TryAndBuyButton(ButtonHolderShowPaymentsQr3(showPaymentsQRDialog), ButtonHolderNoOpUnit1)

            GamesDetailsButtonStates.SUBSCRIBE ->
                SubscribeButton(gameDetail, ButtonHolderSubscribeClick(trackerViewModel, showPaymentsQRDialog))

            GamesDetailsButtonStates.COMINGSOON -> RemindButton(gameDetail, ButtonHolderNoOpUnit2)

            GamesDetailsButtonStates.UPGRADE -> UpgradeButton()

            else -> {}
        }
        // Every state except NONE, including COMINGSOON, gets the My List button.
        if (buttonState != GamesDetailsButtonStates.NONE) {
            MyListButton(gameDetail, ButtonHolderNoOpBoolean2)
        }
        // Hidden for NONE and COMINGSOON and shown for every other state.
        if (buttonState != GamesDetailsButtonStates.NONE && buttonState != GamesDetailsButtonStates.COMINGSOON) {
            RateGameButton(isRated, gameDetail, ButtonHolderShowRatingDialog(showRatingDialog), ButtonHolderNoOpBoolean3)
        }
        // This check does not depend on buttonState: a NATIVE game whose package is installed gets
        // Uninstall even when no other button shows. The platform match is exact and
        // case-sensitive, and a null package name is passed as an empty string.
        if (gameDetail.game.gamePlatform == "NATIVE" &&
            Common.isPackageInstalled(context, gameDetail.game.jsonMemberPackage ?: "")
        ) {
            UnInstallButton(gameDetail, ButtonHolderNoOpBoolean4)
        }
    }

    if (showPaymentsQRDialog.value) {
        PaymentQRDialog(onClose = { showPaymentsQRDialog.value = false })
    }
    if (showRatingDialog.value) {
        // A cloud rating is kept only when a cloud config was stored; otherwise it is dropped. A
        // regular rating below 3, say 2, becomes feedbackRating 2 and opens a feedback dialog
        // below.
        RatingDialogMain(
            gameDetails = gameDetail,
            gameExist = cloudFeedBack.value != null,
            onDismissRequest = { showRatingDialog.value = false },
            submitCloudGameRatingClick = {
                showRatingDialog.value = false
                if (cloudFeedBack.value != null) feedbackRating.value = it
            },
            submitClick = {
                showRatingDialog.value = false
                // Ratings of 3 and up are posted by the rating dialog itself.
                if (it < 3) feedbackRating.value = it
            }
        )
    }
    // While a rating is pending, a feedback dialog shows. Both of its callbacks clear the rating
    // and the cloud config, so the next rating starts on the plain path.
    feedbackRating.value?.let { rating ->
        val closeFeedback = {
            feedbackRating.value = null
            cloudFeedBack.value = null
        }
        val feedBack = cloudFeedBack.value
        // A stored cloud config sends even a regular rating to the cloud form.
        if (feedBack != null) {
            CloudFeedbackDialog(feedBack, rating, gameDetail, closeFeedback, closeFeedback)
        } else {
            FeedbackDialog(rating, gameDetail, closeFeedback, closeFeedback)
        }
    }
}
