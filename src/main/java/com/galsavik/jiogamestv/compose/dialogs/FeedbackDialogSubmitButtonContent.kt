/*
 * Composable label for the Submit button: centred 8 sp text in the bold font that fills the row
 * width. Its colour follows the apply-focus state.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jioboldfont

class FeedbackDialogSubmitButtonContent(
    private val isFocusApplyState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope){
        // Green 0xFF28B028 while isFocusApply returns false for the shared state, black once it
        // returns true. The choice is made again on each call of this content.
        val buttonTextColor = if(!isFocusApply(isFocusApplyState))
            Color(0xFF28B028)
        else
            Color.Black
        Text(text = "Submit", color = buttonTextColor, modifier = Modifier.fillMaxWidth(), fontSize = 8.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center)
    }

}
