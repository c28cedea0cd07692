/*
 * Builds the sign-in choice screen: it logs a page view, then fills the content slot of
 * loginpageMainComponent with a heading and two buttons, each of which pushes a different login
 * route onto the navigation stack.
 */
package com.galsavik.jiogamestv.compose.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun LoginMainPage(navController: NavHostController) {
    // Called straight from the composable body, so it runs on each composition of this screen, not
    // once per visit.
    analiticsPageView("lgin", "", "", "n")
    loginpageMainComponent(
        title = "",{}
    ) {
        // The slot lambda hands in a Modifier, which becomes the base modifier of this column.
        Column(modifier= it,verticalArrangement=Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // align overrides the column's Start alignment, so only this heading is centred while
            // the buttons stay at the start edge.
            Text(
                text = "Sign in with",
                modifier = Modifier
                    .padding(top = 120.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 28.sp,
                fontFamily = jioboldfont,
            )
            loginButton("Mobile number",modifier = Modifier.padding(top=48.dp)) {
                navController.navigate(Screens.LoginWithPhoneNumScreen.route)
            }
            loginButton("Username",modifier = Modifier.padding(top=32.dp)) {
                navController.navigate(Screens.LoginWithUserNameScreen.route)
            }
        }

    }
}
