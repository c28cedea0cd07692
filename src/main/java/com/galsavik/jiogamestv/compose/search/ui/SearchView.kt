/*
 * Renders a TV search bar: a text field that waits until the typed query has stopped changing for
 * 500 ms and is at least three characters long, then fires the search callbacks, plus a Clear
 * button that empties the query. The text lives in a remembered TextFieldValue state. Each edit
 * restarts a LaunchedEffect keyed on that text, which does the waiting and the calling. D-pad
 * Enter moves focus to the results list or back home, but only when keyboardAsState reports the
 * soft keyboard hidden, which it reads from window insets on every global layout. A helper passes
 * a record-audio permission check to PermissionsHandler.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.Manifest
import android.content.Context
import android.util.Log
import android.view.ViewTreeObserver
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.PermissionsHandler
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.search.voice.VoiceToTextParserViewModel
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import kotlinx.coroutines.delay

/**
 * The searchText parameter seeds the field only on first composition, because it is read inside
 * remember. Later changes to the argument do not replace what the user typed. The cursor starts at
 * position 0.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchView(
    modifier: Modifier,
    searchText: String = "",
    homeFocusRequester: FocusRequester,
    focusRequesterList: FocusRequester,
    focusRequesterSearch: FocusRequester,
    searchApiCall: (searchQuery: String) -> Unit,
    getSearchQuery: (searchQuery: String) -> Unit
) {

    val context = LocalContext.current

    // Search text state
    val searchTextState =
        remember { mutableStateOf(TextFieldValue(text = searchText, TextRange(0))) }
    var searchTextObj by remember { mutableStateOf(searchTextState) }
    // Starts visible when a non-empty initial text is passed. After that, onValueChange and the
    // Clear button keep it in step with the field's text.
    val showClearIcon = remember { mutableStateOf(searchText.isNotEmpty()) }
    val keyboardController = LocalSoftwareKeyboardController.current


    // Voice Parser ViewModel
    val viewModel: VoiceToTextParserViewModel = hiltViewModel()
    val voiceToTextState = viewModel.state.collectAsState()
    val isMicrophoneClicked = remember { mutableStateOf(false) }
    val canRecord = remember { mutableStateOf(false) }
    // Set by onFocusChanged on the TextField. It switches both the border and the text colour
    // between white when focused and gray when not.
    val isSearchTextFieldFocused = remember { mutableStateOf(false) } // Track focus

    // Permission launcher for record audio
    val recordAudioLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                canRecord.value = isGranted
            })

    // Get the current keyboard state
    val isKeyboardOpen by keyboardAsState()

    // Log the keyboard state for debugging
    Log.d("TAG", "SearchView: $isKeyboardOpen")


    // Both are remembered so their values carry across the cancelled and restarted runs of the
    // debounce effect below.
    var lastChange by remember { mutableStateOf(0L) }
    var latestQuery by remember { mutableStateOf("") }

    // From here on, searchText means the field's live text, not the initial parameter, so the
    // effect below is keyed on every edit.
    val searchText = searchTextState.value.text

    // Each change of text cancels the running effect, including its delay, and starts a new one,
    // so only the last edit in a burst of typing survives. For example, typing "abc" with 200 ms
    // gaps cancels the runs for "a" and "ab". The run for "abc" completes 500 ms after the last
    // key and fires.
    LaunchedEffect(searchText) {
        lastChange = System.currentTimeMillis() // Record the time of the last input change
        delay(500L) // Wait for 500 milliseconds

        // Check if no new changes were made during the delay
        if (System.currentTimeMillis() - lastChange >= 500L) {
            latestQuery = searchTextState.value.text // Update latest query
            // Queries of one or two characters, including an empty one, are dropped. Typing "ab"
            // and pausing triggers nothing.
            if (latestQuery.length >=3) {
                searchApiCall(latestQuery) // Trigger search
                // The query is reported to the caller after the search is started, with the same
                // text.
                getSearchQuery(latestQuery)
            }
        }
    }


    // The row centres the field and the optional Clear button horizontally, keeping 56 dp free at
    // the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 56.dp)
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Search Text Field
        Box(
            modifier = modifier
                .width(428.dp)
                .height(50.dp)
                .border(BorderStroke(1.dp, color = Color.Transparent), shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(17.dp))
                .background(Color(0xFF0E1013)),
            contentAlignment = Alignment.TopStart
        ) {

            // onValueChange stores the whole TextFieldValue, not just the string, so cursor
            // position and selection survive recomposition.
            TextField(
                value = searchTextState.value,
                onValueChange = {
                    searchTextState.value = it
                    showClearIcon.value = it.text.isNotEmpty()
                },
                modifier = Modifier
                    .focusRequester(focusRequesterSearch)
                    .handleDPadKeyEvents(
                        onEnter = {
                            try {
                                // While the soft keyboard is shown, Enter does not move focus, so
                                // the user can keep typing. Any exception from requestFocus is
                                // swallowed, for example when a FocusRequester is not attached to
                                // a composable.
                                if (!isKeyboardOpen) {
                                        // Three or more characters, the same threshold the
                                        // debounce uses before searching, send focus to the
                                        // results list. A shorter query sends it back home.
                                        if (searchTextState.value.text.isNotEmpty() && searchTextState.value.text.length >= 3) {
                                            focusRequesterList.requestFocus()
                                        } else {
                                            homeFocusRequester.requestFocus()
                                        }
                                    }
                            } catch (exception: Exception) {
                                // Nothing to do
                            }
                        },
                    )
                    .onFocusChanged { focusState -> isSearchTextFieldFocused.value = focusState.isFocused }
                    .align(Alignment.Center)
                    .width(428.dp)
                    .height(50.dp)
                    .background(color = Color.Transparent)
                    .border(
                        1.dp,
                        color = if (isSearchTextFieldFocused.value) Color.White else Color.Gray,
                        shape = RoundedCornerShape(50.dp)
                    ),
                singleLine = true,
                textStyle = TextStyle(
                    color = if (isSearchTextFieldFocused.value) Color.White else Color.Gray,
                    fontSize = 16.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Start
                ),
                placeholder = {
                    Text(text = "Search", color = Color.LightGray)
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_fluent_search),
                        contentDescription = "Search Icon",
                        tint = Color.Unspecified,
                        modifier = Modifier.size(32.dp)
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        disabledTextColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent)
            )
        }

        // Clear button
        if (showClearIcon.value) {

            // These colours and the font are resolved only while the Clear button is composed.
            val buttonTextColorLight = colorResource(id = R.color.compose_button_text_light)
            val buttonColorGreen = colorResource(id = R.color.compose_button_green)
            val buttonTextColor = colorResource(id = R.color.compose_button_text_dark)
            val textFont =
                FontFamily(Font(resId = R.font.jiotype_bold))

            // On click, the field is reset and the empty query is reported through getSearchQuery.
            // searchApiCall is not called here, and the text change restarts the debounce effect,
            // whose length check rejects the empty string.
            RoundedCornerText(
                text = "Clear",
                buttonTextColorLight,
                buttonColorGreen,
                buttonTextColor,
                125.dp,
                16.dp,
                8.dp,
                true,
                textFont,
                onClick = {
                    searchTextState.value = TextFieldValue("")
                    getSearchQuery(searchTextState.value.text)
                    showClearIcon.value = false
                },
                modifier = Modifier.padding(start = 16.dp)
            )

        }

        // Keyed on Unit, so it runs once when the row first enters composition, giving the search
        // field initial focus.
        LaunchedEffect(Unit) {
            focusRequesterSearch.requestFocus()
        }
    }
}



/**
 * Exposes whether the IME is visible as Compose state, refreshed whenever the view tree lays out.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    val isImeVisible = remember { mutableStateOf(false) }
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver

    // Keyed on the observer instance, so the listener is registered again if the view's
    // ViewTreeObserver changes, and removed when the composable leaves composition.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // When no root insets are available, the keyboard is treated as visible. SearchView
            // then ignores D-pad Enter until insets arrive.
            isImeVisible.value =  ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            // Removing the same listener instance that was added keeps it from outliving the
            // composable and writing to stale state.
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Reading isImeVisible.value here makes the caller recompose on each change.
    // rememberUpdatedState hands back a State that always holds the latest value.
    return rememberUpdatedState(isImeVisible.value)
}



// Helper function to check and request record audio permission
fun checkAndRequestAudioRecordPermission(
    context: Context,
    recordAudioLauncher: ManagedActivityResultLauncher<String, Boolean>
): Boolean {
    // Returns exactly the Boolean that PermissionsHandler produces for the RECORD_AUDIO
    // permission, using the given launcher for any request.
    return PermissionsHandler.checkAndRequestPermissions(
        context, Manifest.permission.RECORD_AUDIO, recordAudioLauncher
    )
}
