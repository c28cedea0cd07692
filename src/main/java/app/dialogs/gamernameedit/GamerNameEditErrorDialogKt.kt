/*
 * Shows a dialog telling the user their username cannot be changed yet, with three ways out: the
 * Back key, a small close icon at the top right, and a "Close" button, all of which call
 * onDismissed. Two remembered focus flags recolor the icon and the button independently, and a
 * FocusRequester attached to the button is used to give it focus once the dialog content is
 * composed. A Compose Dialog stays on screen while it is composed, so the caller must stop
 * composing it when onDismissed fires.
 */
package app.dialogs.gamernameedit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun GamerNameEditErrorDialog(onDismissed: () -> Unit) {
    // Drives only the icon tint. The icon's clickable makes it focusable, and onFocusChanged sits
    // before clickable in the chain, so this flag follows the icon's own D-pad focus.
    val closeFocused = remember { mutableStateOf(false) }
    // Remembered so the same requester instance survives recomposition and the LaunchedEffect
    // targets the button's focus node.
    val focusRequester = remember { FocusRequester() }
    val closeBtnFocused = remember {
        mutableStateOf(false)
    }
    // With usePlatformDefaultWidth off, the card is sized by its content and padding instead of
    // the platform's default dialog width. Back presses go to onDismissRequest.
    Dialog(
        onDismissRequest = { onDismissed() }, DialogProperties(
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // The padding comes before background in the chain, so the 32.toDp() margin stays outside
        // the dark rounded card.
        Box(
            modifier = Modifier
                .padding(32.toDp())
                .background(color = Color(0xFF111111),
                    shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first and aligned TopEnd inside the Box. It takes 12dp padding plus a 12dp
            // glyph, 24dp from the top, which stays clear of the Column's 36dp top padding.
            Icon(
                painterResource(id = R.drawable.ic_close_compose),
                "",
                tint = if (closeFocused.value)
                    colorResource(id = R.color.compose_button_text_light)
                else Color.White,
                modifier = Modifier
                    .onFocusChanged {
                        closeFocused.value = it.isFocused
                    }
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(12.dp)
                    .clickable {
                        onDismissed()
                    }
            )

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 36.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(text = "Edit Username",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center)
                // The day count is fixed in this string, not derived from any input.
                Text(text = "You have recently changed your username. You can change your username after 24 days.",
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 20.dp, bottom = 10.dp)
                )
                // The fixed 30dp height matches the button's height, so the row adds no extra
                // vertical space around it.
                Row(
                    modifier = Modifier.padding(top = 32.dp, bottom = 20.dp).height(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order matters here. onFocusChanged comes before the button's own
                    // focus target, so it sees this button's focus. The border is drawn before
                    // clip, and the background after it, so the green fill stays inside the
                    // rounded shape.
                    Button(
                        onClick = {
                            onDismissed()
                        },
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                        modifier = Modifier.width(120.dp).height(30.dp)
                            .onFocusChanged {
                                // This one flag switches three things together. When focused, the
                                // button shows the green fill, a transparent border and dark text.
                                // When not focused, it shows no fill, a 0xFF5A5A5A grey border and
                                // light text.
                                closeBtnFocused.value = it.isFocused
                            }
                            .border(BorderStroke(1.dp,
                                if (!closeBtnFocused.value) Color(0xFF5A5A5A) else Color.Transparent),
                                RoundedCornerShape(25.dp))
                            .clip(RoundedCornerShape(25.dp))
                            .focusRequester(focusRequester)
                            .background(
                                if (closeBtnFocused.value) colorResource(id = R.color.compose_button_green) else Color.Transparent
                            ),
                    ) {
                        // The button's contentPadding is 0, so fillMaxWidth with centered
                        // alignment centers the label across the full 120dp width.
                        Text(
                            text = "Close",
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                            color = if (closeBtnFocused.value) {
                                colorResource(id = R.color.compose_button_text_dark)
                            } else {
                                colorResource(id = R.color.compose_button_text_light)
                            }
                        )
                    }
                }
            }
        }
        // Move the initial focus to the close button once the dialog is shown. Inside the dialog's
        // content, so it runs once the button and its focusRequester are composed in that window.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
