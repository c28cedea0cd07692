package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun RatingWithOutPlayDialog( onDismissRequest: () -> Unit) {
    // usePlatformDefaultWidth = false lets the content set its own width. onDismissRequest is
    // passed straight through as the dialog's dismiss callback.
    Dialog(onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)){

    }
}

@Preview
@Composable
fun RatingWithOutPlayDialogPreview() {

}
