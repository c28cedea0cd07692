package connection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.util.NetworkUtils

/**
 * Shows content while the device is online; offline it shows the no-internet message with a
 * Retry button, which runs onRetry and checks the connection again.
 */
@Composable
fun NoInternetScreen(
    onRetry: () -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    content: @Composable () -> Unit
) {
    val isConnected = remember { mutableStateOf(NetworkUtils.isInternetConnected()) }
    if (isConnected.value) {
        content()
    } else {
        ErrorShimmer(
            title = "No Internet Connection",
            description = "Check your internet connection and try again.",
            painter = painterResource(R.drawable.no_internet),
            toShowButton = true,
            buttontext = "Retry",
            focusRequester = focusRequester,
            onButtonClick = {
                onRetry()
                isConnected.value = NetworkUtils.isInternetConnected()
            }
        )
    }
}
