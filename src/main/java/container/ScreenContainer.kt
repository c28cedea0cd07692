package container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier

/**
 * A full-screen page of the drawer's NavHost (the payment invoice); [onDispose] runs when the page
 * leaves the composition.
 */
@Composable
fun ScreenContainer(onDispose: () -> Unit, content: @Composable () -> Unit) {
    DisposableEffect(Unit) {
        onDispose { onDispose() }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        content()
    }
}
