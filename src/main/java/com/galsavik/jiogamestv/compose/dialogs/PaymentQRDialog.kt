/*
 * Shows a modal dialog for the TV app with a payment QR image, a heading, a caption and a single
 * Close button. Pressing Close and any dismiss request, such as the back key, both go only to the
 * caller's onClose, so the caller must stop showing the dialog. The Close button's focus is kept
 * in a remembered boolean that drives its border, fill and label colors. A remembered
 * FocusRequester is attached to the same button, and an effect that runs once uses it to give the
 * button focus when the dialog opens.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun PaymentQRDialog(
    onClose: () -> Unit,
) {
    // Each focus change flips this flag and the button recomposes. Focused gives a transparent
    // border, a 0xFF14B866 fill and a black label. Unfocused gives a 0xFF5A5A5A border, a
    // transparent fill and a 0xFF06371F label.
    val closeButtonFocusState = remember { mutableStateOf(false) }
    // Kept in remember so the effect below uses the same requester that the button's
    // focusRequester modifier is attached to across recompositions.
    val closeButtonFocusRequester = remember { FocusRequester() }

    // With usePlatformDefaultWidth set to false, the inner Box's 500dp width decides the dialog's
    // size instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = {
            onClose()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
    {
        // The padding comes before the width and background in the chain, so the 32-unit margin
        // stays outside the dark rounded panel and the 500dp background is drawn inside it.
        Box(
            modifier = Modifier
                .padding(32.toDp())
                .width(500.dp)
                .background(color = Color(0xFF141414), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The column has no bottom padding, so the space under the button comes only from the
            // Row's 20dp bottom padding.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 36.dp, end = 16.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = "Quick and Easy Payments",
                    color = Color(0xFFFFFFFF),
                    fontSize = 18.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "Scan the QR code to purchase your selected subscription plan",
                    modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )

                // Only the height is fixed, so the image's width follows the drawable's own aspect
                // ratio at 116dp tall.
                Image(
                    painter = painterResource(R.drawable.ic_payment_qr),
                    contentDescription = "gamepad",
                    modifier = Modifier
                        .height(116.dp),
                )

                // The row is as tall as the button, 30dp, so the vertical centering adds no extra
                // space around it.
                Row(
                    modifier = Modifier
                        .padding(top = 30.dp, bottom = 20.dp)
                        .height(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The container color is transparent, so the green focus fill comes from the
                    // background modifier. It comes after clip, which rounds the fill to 25dp like
                    // the border.
                    Button(
                        onClick = { onClose() },
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // Reports the state of the focus target that follows it in the
                                // chain (the button's own), so it has to stay before it.
                                closeButtonFocusState.value = it.isFocused
                            }
                            .border(
                                BorderStroke(
                                    width = 1.dp,
                                    color = if (closeButtonFocusState.value) Color.Transparent
                                    else Color(0xFF5A5A5A)
                                ),
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .focusRequester(closeButtonFocusRequester)
                            .background(
                                if (closeButtonFocusState.value) Color(0xFF14B866)
                                else Color.Transparent
                            ),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // With contentPadding at zero and fillMaxWidth, TextAlign.Center centers
                        // the label across the button's full 120dp width.
                        Text(
                            text = "Close",
                            color = if (closeButtonFocusState.value) Color.Black else Color(
                                0xFF06371F
                            ),
                            modifier = Modifier
                                .fillMaxWidth(),
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

        }
        // Runs once when the dialog content enters composition and moves remote focus onto Close,
        // so the D-pad and OK act on that button without the user navigating first.
        LaunchedEffect(Unit) {
            closeButtonFocusRequester.requestFocus()
        }
    }
}

@Preview
@Composable
fun PreviewPaymentQRDialog() {
    // The preview passes an empty onClose, so Close and dismiss do nothing here.
    PaymentQRDialog(
        onClose = {

        }
    )
}
