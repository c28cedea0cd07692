/*
 * Draws a circular back arrow near the top of a narrow, full-height column and finishes the
 * hosting activity when the arrow is clicked. The focus state is kept in remembered state. It
 * switches the circle's background between green when focused and translucent grey otherwise.
 * D-pad up and down events on the outer box both go to the caller's callback, so focus can leave
 * the button vertically.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents

@Composable
fun BackButton(requestFocustoNextItem:()->Unit){
    val context = LocalContext.current
    // Up and down both call the same callback, so either vertical press asks for the same next
    // item. The box is 44dp wide and takes the parent's full height.
    val boxModifier = Modifier
        .handleDPadKeyEvents(
            onDown = requestFocustoNextItem,
            onUp = requestFocustoNextItem,
        )
        .width(44.dp)
        .fillMaxHeight()
    // This stays false until the image's focus listener reports a change, and it survives
    // recomposition.
    val isFocused = remember { mutableStateOf(false) }

    Box(
       modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // onFocusChanged comes before clickable so it sees the clickable's own focus, and the
        // background fills only the 24dp circle.
        Image(
            painter = painterResource(id = R.drawable.back_arrow),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 140.dp)
                .size(24.dp)
                .then(
                    Modifier
                        .background(
                            if (isFocused.value) Color(0xFF14B866) else Color(0x80595959),
                            CircleShape
                        )
                        .onFocusChanged { focusState ->
                            isFocused.value = focusState.isFocused
                        }
                        .clickable {
                            // If getActivity returns null the click does nothing; otherwise the
                            // activity finishes.
                            context.getActivity()?.finish()
                        }
                )

        )
    }
}
