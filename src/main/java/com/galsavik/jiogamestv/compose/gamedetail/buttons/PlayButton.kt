/*
 * Renders the game-detail Play button, starts a game from it and handles what comes back when the
 * game activity finishes. PlayButton reads the game's supported controllers once to decide whether
 * OK or Enter launches the game or opens a connect-controller dialog, while gamepad X, A or Y
 * launch it directly. Every launch path goes through onClick, which records analytics and then
 * hands off by platform to a native app, an HTML game view or a cloud launcher. HTML games also
 * start on their own when the isGamePlay composition local equals "GamePlay". The result callback
 * built by gamePlayLauncher saves recent play, marks the game closed and may show a rating dialog,
 * show cloud feedback or open a recommended game.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import analytics.Tracker
import app.cloud.config.JioGamesCloudHandler
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CloudGameLauncher
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextPlayLeftIcon
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.dialogs.ConnectGamePadDialog
import com.galsavik.jiogamestv.compose.dialogs.ConnectJIOHomeAppDialog
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapperV2
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.PID
import com.galsavik.jiogamestv.compose.navigation.elementid
import com.galsavik.jiogamestv.compose.navigation.isGamePlay
import com.galsavik.jiogamestv.compose.navigation.isRecommended
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher passed in is forwarded to onClick so that HTML and cloud launches report back
 * through its callback. playButtonFocus goes to the pill as its focusedItem callback. The pill's
 * own onClick is empty, so every launch starts from the key handler or the auto-launch effect.
 */
@Composable
fun PlayButton(
    gameDetails: GameDetail,
    navController: NavHostController,
    playButtonFocus: (Boolean) -> Unit,
    gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    shouldShowTopBar: Boolean
) {
    val context = LocalContext.current
    val gamePlayViewModel = hiltViewModel<GamePlayViewModel>()
    val element_id = elementid.current
    val pid = PID.current
    val isRecommended = isRecommended.current
    // Each of these three flags is true when no supported controller has exactly that name, and a
    // null list counts as empty. They are remembered with no keys, so they keep their first values
    // even if later compositions pass a different gameDetails.
    val hasNoGamePad = remember {
        gameDetails.game.supportedController.orEmpty()
            .filter { it?.name.equals("Gamepad") }
            .isEmpty()

    }
    val hasNoJioHomeApp = remember {
        gameDetails.game.supportedController.orEmpty()
            .filter { it?.name.equals("JioHome App") }
            .isEmpty()
    }
    val hasNoRemote = remember {
        gameDetails.game.supportedController.orEmpty()
            .filter { it?.name.equals("Remote") }
            .isEmpty()
    }

    val isInputFromNotJioHome = remember { mutableStateOf(false) }
    val isPressedYorX = remember { mutableStateOf(false) }
    val isFromRemoteOrGamePad = remember { mutableStateOf(false) }
    // This flag is true only when "Remote" is absent and "Gamepad" or "JioHome App" is listed. For
    // example, [Gamepad] gives true, [Remote, Gamepad] gives false and [] gives false. When it is
    // true, OK or Enter from a remote opens a dialog and does not launch the game.
    val isControlDialogshow by remember { mutableStateOf((hasNoRemote && (!hasNoGamePad || !hasNoJioHomeApp))) }
    val showControlDialog = remember { mutableStateOf(false) }
    val showjioHomeAppControlDialog = remember { mutableStateOf(false) }
    val trackerViewModel = hiltViewModel<TrackerViewModel>()
// Each dialog stays in the composition while its flag is true, and its dismiss lambda clears that
// flag.
if(showControlDialog.value){
    ConnectGamePadDialog( { showControlDialog.value = false },navController)
}

    if(showjioHomeAppControlDialog.value){
        ConnectJIOHomeAppDialog( { showjioHomeAppControlDialog.value = false },navController)
    }

    val focusRequester = remember { FocusRequester() }

    // Runs once on first composition, so Play takes the initial focus only when the top bar is
    // shown.
    LaunchedEffect(Unit) {
        if (shouldShowTopBar) {
            focusRequester.requestFocus()
        }
    }
    val isGamePlay = isGamePlay.current

    // Runs again whenever isGamePlay changes. Only HTML games auto-launch, always with the remote
    // defaults (isGamepad false).
    LaunchedEffect(isGamePlay) {
        Log.d("TAG", "PlayButton: playgame "+(isGamePlay == "GamePlay"))
        Log.d("TAG", "PlayButton: playgame "+(gameDetails.game.gamePlatform == "HTML"))
        if (isGamePlay == "GamePlay" && gameDetails.game.gamePlatform == "HTML") {
            onClick(gamePlayViewModel, gameDetails, context, gamePlayLauncher, trackerViewModel, elementId = element_id, pid = pid, isRecommended = isRecommended)
        }
    }
    RoundedCornerTextPlayLeftIcon(
        text = "Play" ,
        modifier = Modifier
            .focusRequester(focusRequester)
            .onKeyEvent { event ->
                Log.d("TAG", "PlayButton: "+event.nativeKeyEvent.keyCode)

                if (event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    isInputFromNotJioHome.value = event.nativeKeyEvent.source != 513

                    // Returns true only for a key-down from one of the four gamepad or joystick
                    // sources. As a side effect it also rewrites isPressedYorX and
                    // isFromRemoteOrGamePad.
                    val isGMorJoyStic = checkKeyFromGamePadorJoystick(event = event.nativeKeyEvent, isPressedYorX = isPressedYorX, isFromRemoteOrGamePad = isFromRemoteOrGamePad)

                    // The order of these branches matters. A gamepad press on a controller-only
                    // game always lands here, so gamepad DPAD_CENTER neither launches the game nor
                    // opens a dialog. Only Y from source 1281, or X or A from any of the four
                    // sources, starts the game.
                    if (isControlDialogshow && isGMorJoyStic) {
                        Log.d("TAG", "PlayButton:play  game  using gamepad ")
                        //allowing main buttons
                        if ((event.nativeKeyEvent.source == 1281 && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BUTTON_Y) || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BUTTON_X || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                            // Set after the helper, so this overrides the SPACE/DPAD_CENTER value
                            // the helper just stored.
                            isPressedYorX.value = true
                            onClick(                            gamePlayViewModel, gameDetails, context, gamePlayLauncher, trackerViewModel, isGamepad = true, elementId = element_id, pid = pid, isRecommended = isRecommended
                            )
                        }
                    } else if (isControlDialogshow &&
                        (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Reached by OK or Enter from a non-gamepad source on a controller-only
                        // game. A list holding only "JioHome App" opens the JioHome dialog. Any
                        // other list opens the gamepad dialog, for example [Gamepad, JioHome App].
                        Log.d("TAG", "PlayButton:show game pad dialog ")
                        Log.d("TAG", "PlayButton: "+gameDetails.game.supportedController)
                        if(!gameDetails.game.supportedController.isNullOrEmpty()){
                            if( gameDetails.game.supportedController?.size == 1){
                                when(gameDetails.game.supportedController?.get(0)?.name ?: ""){
                                    "JioHome App" ->{
                                        showjioHomeAppControlDialog.value = true
                                    }
                                    else ->{
                                        showControlDialog.value = true
                                    }
                                }
                            }else{
                                showControlDialog.value = true
                            }
                        }else {
                            showControlDialog.value = true

                        }
                    } else if (!isControlDialogshow) {
                        // When a remote is supported, OK or Enter from any source launches the
                        // game. isGamepad stays false, so the analytics label is "JIO REMOTE".
                        Log.d("TAG", "PlayButton:play game using remote 204 ${event.nativeKeyEvent.keyCode}")
                        if((event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)){
                            onClick(gamePlayViewModel, gameDetails, context, gamePlayLauncher, trackerViewModel, elementId = element_id, pid = pid, isRecommended = isRecommended)
                        }
                    } else {
                        // Remaining case: a controller-only game and a non-gamepad key other than
                        // OK or Enter. It is only logged.
                        Log.d("TAG", "PlayButton:play game using remote 225 ${event.nativeKeyEvent.keyCode}")
                    }
                }
                // The button's own onClick is empty, so starting the game happens only here. OK and
                // Enter are taken here, other keys go on (the arrows move the focus): passed on, OK
                // would move the focus into the pill's own clickable (FocusDirection.Enter), off Play.
                event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            }
        ,
        textColor = colorResource(R.color.compose_button_text_light),
        backgroundColor = colorResource(R.color.compose_button_green),
        borderColor = colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding =16.dp,
        verticalTextPadding = 8.dp,
        isClickable = true,
        fontFamily = FontFamily(Font(R.font.jiotype_bold,)),
        painter = painterResource(id = R.drawable.ic_watch_select),
        iconTopPadding = 4.dp,
        focusedItem = playButtonFocus,
        onClick = {
        }
    )

}

/**
 * Only key-down events are examined, so for key-up events both states are left as they are and
 * false is returned. For a key-down from any other source, both states are reset to false.
 */
fun checkKeyFromGamePadorJoystick(
    event: KeyEvent,
    isPressedYorX: MutableState<Boolean>,
    isFromRemoteOrGamePad: MutableState<Boolean>
): Boolean {
    if (event.action == KeyEvent.ACTION_DOWN) {
        // gamepad / joystick input sources
        if (event.source == 1281 || event.source == 1793 ||event.source == 1025 || event.source == 16777232) {

            // Held keys repeat with repeatCount above 0, so only the first press sets the flag. A
            // repeat does not clear it either.
            if(event.repeatCount == 0){
                isFromRemoteOrGamePad.value = true
            }

            isPressedYorX.value = event.keyCode == KeyEvent.KEYCODE_SPACE ||
                    event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
                       Log.d("TAG", "proceedToGamePlay:2640 isPressedYorX " + isPressedYorX.value)
            Log.d("TAG", "proceedToGamePlay:2640 " + event.keyCode)
            return true
        } else {
            isPressedYorX.value = false
            isFromRemoteOrGamePad.value = false
        }

    }
    return false
}

/**
 * Registers a StartActivityForResult launcher bound to this composition. Only RESULT_OK results
 * are handled, so any other result code skips the recent-play save, the close tracking and every
 * dialog.
 */
@Composable
fun gamePlayLauncher(
    context: Context,
    gameDetails: GameDetail,
    gamePlayViewModel: GamePlayViewModel,
    showRatingDialog: () -> Unit,
    showRatingCouldDialog: (FeedBack) -> Unit,
    openNewGameLaunch: (String) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> {

    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Log.d("TAG", "gamePlayLauncher: ")
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val returnBundle = data?.extras
            try {
                Log.d("TAG", "gamePlayLauncher: "+returnBundle)
            }catch (e: java.lang.Exception){
                Log.d("TAG", "gamePlayLauncher: "+e.message)
            }
            // This is false when there are no extras or no "recommend" key.
            val isRecommend = returnBundle?.getBoolean("recommend") == true

            Log.d("TAG", "gamePlayLauncher: " + isRecommend)

            if (returnBundle != null) {
                // A missing "gameId" extra is read as 0, and that value is still passed to the
                // save.
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    returnBundle.getInt("gameId", 0),
                    context, MainFragmentDBSource()
                )
                // The cloud feedback path is taken only for non-recommended cloud games whose
                // returned gameId is nonzero.
                if (!isRecommend && gameDetails.game.gamePlatform == "CLOUD") {
                    val gameId = returnBundle.getInt("gameId", 0)
                    val gp = returnBundle.getString("CloudGameProvider")
                    val cloudGameSessionID = returnBundle.getString("CloudGameSessionID")
                    val enable_MQTT = returnBundle.getBoolean("enable_MQTT")
                    /*Here we get the control back  to the app*/
                    if (gameId != 0) {
                        getControlbackFromCloudGamePlay(
                            gameId, context,
                            gamePlayViewModel, gp, cloudGameSessionID, showRatingCouldDialog, enable_MQTT
                        )
                    }

                }
            }
            // The game id comes from preferences, not from the result bundle. In the code shown
            // here, only onClick's CLOUD branch writes this key.
            val preferenceManager = MyPreferenceManager.getInstance(context)
            preferenceManager?.let {
                Tracker.create(context, null, null)
                    .markGameClose(("" + it.getInt("gameId")))
                Common.sendLaunchStateBroadcast(context, it.getInt("gameId"), "stopped")
            }

            // Cloud games never get this rating dialog. They get feedback through
            // getControlbackFromCloudGamePlay instead.
            if (!isRecommend) {
                if (gameDetails.canRateNow == true && gameDetails.game.gamePlatform != "CLOUD") showRatingDialog()
            }


            // this is for recommended
            if (isRecommend && returnBundle != null) {
                // For a recommended result, the next game's id arrives as a string and is handed
                // to the caller to open.
                val newGameId = returnBundle.getString("newGameId")
                if (newGameId != null) {
                    openNewGameLaunch(newGameId)
                }
            }
        }
    }
}


/**
 * Returns at once. The config is fetched on the IO dispatcher, and the feedback check and callback
 * run later on the main thread. Exceptions in the main-thread block are logged there, and the
 * outer catch only covers starting the coroutine.
 */
private fun getControlbackFromCloudGamePlay(
    gameId: Int,
    context: Context,
    gamePlayViewModel: GamePlayViewModel,
    gp: String?,
    cloudGameSessionID: String?,
    showRatingCouldDialog: (FeedBack) -> Unit,
    enable_MQTT: Boolean
) {
    try {
        CoroutineScope(Dispatchers.IO).launch {
            val jioGamesCloudHandler: JioGamesCloudHandler? = gamePlayViewModel.getWelreVelConfig()

            withContext(Dispatchers.Main) {
                try {
                    // If getActivity gives null, the block ends without showing feedback.
                    var activity: Activity? = context.getActivity() ?: return@withContext
                    // Feedback is shown only when isShow is true and Common.shouldShowFeedback
                    // agrees. The session details are then set on the object from the handler
                    // before it is passed to the callback.
                    jioGamesCloudHandler?.gamePlayFeedback.let {
                        if (it?.isShow == true && Common.shouldShowFeedback(
                                MyPreferenceManager.getInstance(
                                    activity
                                ), it
                            )
                        ) {
                            if (it != null) {
                                it.gameId = gameId
                                it.gp = gp
                                it.cloudGameSessionID = cloudGameSessionID
                                it.enable_MQTT = enable_MQTT
                                showRatingCouldDialog(it)
                            }
                        }
                    }


                } catch (e: Exception) {
                    Log.d("PlayButton-c", "" + e.localizedMessage)
                }
            }
        }
    } catch (e: Exception) {
        Log.d("PlayButton-c", e.localizedMessage + "")
    }

}

/**
 * Analytics are recorded first, then handleGamePlay is called, then the launch is dispatched on
 * gamePlatform. A platform other than the three listed gets only the first two steps. The category
 * field is elementId unless it is -1, so elementId -1 with categoryId 7 sends "7". A pid of "cd"
 * sends "cclk", and any other pid sends "clk".
 */
fun onClick(
    gamePlayViewModel: GamePlayViewModel,
    gameDetails: GameDetail,
    context: Context,
    gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    trackerViewModel: TrackerViewModel,
    isGamepad : Boolean = false,
    elementId: Int,
    pid: String,
    isRecommended: Boolean = false,
) {
    trackerViewModel.insertAnalyticsData("Game Launch", gameDetails.game.id.toString(), "gd_pl",
        "Play", if(isGamepad)"GAMEPAD" else "JIO REMOTE", "", if (elementId.toInt() != -1) elementId.toString() else gameDetails.game.categoryId.toString(), "", "", if (pid == "cd") {
            "cclk"
        } else {
            "clk"
        })
    // A null game id is passed as -1.
    gamePlayViewModel.handleGamePlay(gameDetails.game.id?: -1,false)
    Log.d("TAG", "onClick PlayButton:304 " + gameDetails.game.gamePlatform)
    when (gameDetails.game.gamePlatform) {
        "NATIVE" -> {
            // The session start is in whole seconds, so 12345 ms becomes 12.
            trackerViewModel.getTracker().createNativeGameSession(System.currentTimeMillis().div(1000),"${gameDetails.game.id}",isRecommended)
            // Native launches bypass gamePlayLauncher, so its result callback does not run for
            // them.
            Common.launchApp(context, gameDetails.game.jsonMemberPackage?:"", gameDetails.game.id?:-1)
        }
        "HTML" -> {
            SwitchScreens.navigateToGameViewActivity(context, gamePlayLauncher,
                gameDetails.game.id?:-1,
                gameDetails.game.name,
                gameDetails.game.jsonMemberPackage,
                gameDetails.game.livePlayUrl?:"",
                GameDetailsImageWrapperV2.getGameDetailsBg(gameDetails),
                GameDetailsImageWrapperV2.getLandScape(gameDetails.game.availableIconSizes,gameDetails.game.icon?:"")
            )
        }
        "CLOUD" ->{
            // The id is stored, as 0 when null, so that the result callback can mark the game
            // closed. It is stored even when a null livePlayUrl skips the launch.
            MyPreferenceManager.getInstance(context)
                .putInt("gameId", gameDetails.game.id ?: 0)
            if(gameDetails.game.livePlayUrl != null) {
                val cloudGameLauncher = CloudGameLauncher(
                    context,
                    gameDetails.game.id?:-1,
                    gameDetails.game.name ?: "",
                    gameDetails.game.livePlayUrl ?: "",
                    gameDetails.game.ageRating,
                    gameDetails.ipType,
                    gamePlayLauncher,
                    gamePlayViewModel
                )
                cloudGameLauncher.launchCloudGame()
            }
        }
    }
}
