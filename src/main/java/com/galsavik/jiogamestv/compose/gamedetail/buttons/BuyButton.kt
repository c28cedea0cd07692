/*
 * Renders the game-detail purchase button, a helper that routes a purchase to an address prompt or
 * a checkout call, and a full-screen payment-in-progress overlay. BuyButton picks its label from
 * the user's subscription and uses getPricingString to format the direct price. A click only calls
 * the caller's updateButtonState, so the parent decides what a purchase does. checkout asks
 * ProfileViewModel which path applies before it reaches PaymentViewModel.postCheckout. retryPayUi
 * draws the overlay only while its flag is true, and retrypay previews that state.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.dialogs.dialogstate.rememberMutableDialogState
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.PaymentViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.elementid
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.models.homepage.Pricing

/**
 * Both branches share colours, shape, font, the focus requester and the loading flag, and differ
 * only in their label.
 */
@Composable
fun BuyButton(
    gameDetails: GameDetail,
    showRetryUi: (Boolean) -> Unit,
    updateButtonState: () -> Unit
) {
    val paymentViewModel: PaymentViewModel = hiltViewModel()
    val mTrackerViewModel: TrackerViewModel = hiltViewModel()
    val mProfileViewModel: ProfileViewModel = hiltViewModel()

    // Each of these holders is created inside remember, so its value lives through recompositions
    // of this button and resets when the button leaves composition.
    val deeplinkState = remember { mutableStateOf<String?>(null) }
    val platform_id = elementid.current.toInt()

    val isPaymentLoading = remember { mutableStateOf(false) }
    val dialogTitle = rememberMutableDialogState("")
    val dialogMessage = rememberMutableDialogState("")
    val showAddressDialog = remember { mutableStateOf(false) }
    val showSubUi = remember { mutableStateOf(false) }
    val buyFocusRequester = remember { FocusRequester() }

    // Free-trial users get an upgrade or trial offer, everyone else the direct purchase price
    if (gameDetails.userSubscription?.isFreeTrails == true) {
        // Example labels: subscribeAction "upgrade" with levelName "Gold" gives "Upgrade to Gold".
        // Any other action with freeTrailDays 7 gives "Start 7 Days Free trial". Kotlin string
        // templates render a null field as the text null.
        RoundedCornerText(
            if (gameDetails.userSubscription?.subscribeAction == "upgrade")
                "Upgrade to ${gameDetails.userSubscription?.levelName}"
            else "Start ${gameDetails.userSubscription?.freeTrailDays} Days Free trial",
            textColor = colorResource(id = R.color.compose_button_text_light),
            backgroundColor = colorResource(id = R.color.compose_button_green),
            borderColor = colorResource(id = R.color.compose_button_text_dark),
            cornerRadius = 125.dp,
            horizontalTextPadding = 16.dp,
            verticalTextPadding = 8.dp,
            isClickable = true,
            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
            onClick = {
                updateButtonState()

            },
            modifier = Modifier.focusRequester(buyFocusRequester),
            isLoading = isPaymentLoading.value
        )


    } else
        RoundedCornerText(
            "Buy ".plus(
                getPricingString(
                    gameDetails.game.directPurchasePricing?.price
                )
            ),
            textColor = colorResource(id = R.color.compose_button_text_light),
            backgroundColor = colorResource(id = R.color.compose_button_green),
            borderColor = colorResource(id = R.color.compose_button_text_dark),
            cornerRadius = 125.dp,
            horizontalTextPadding = 16.dp,
            verticalTextPadding = 8.dp,
            isClickable = true,
            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
            onClick = {

                updateButtonState()

            },
            modifier = Modifier.focusRequester(buyFocusRequester),
            isLoading = isPaymentLoading.value
        )

    // Keyed on Unit, this runs once when the button enters composition. Effects start after the
    // composition is applied, so the focusRequester modifier is already attached when requestFocus
    // is called.
    LaunchedEffect(Unit, block = {
        buyFocusRequester.requestFocus()
    })

}

/**
 * Order matters. For a non-subscription purchase, a filled address is checked first, so such a
 * user gets showAddressDialog(false) even if isFiberOrJioUser is also true. Subscriptions skip
 * both checks and go straight to postCheckout. The result is true on every path.
 */
fun checkout(
    paymentViewModel: PaymentViewModel, mProfileViewModel: ProfileViewModel,
    gameDetails: GameDetail, pricing: Pricing?, isSubscription: Boolean, showAddressDialog: (isSubscription:Boolean)-> Unit
): Boolean {
    if (mProfileViewModel.isAddressFilled() && isSubscription.not()) {
         showAddressDialog(false)
    } else if (mProfileViewModel.isFiberOrJioUser() && isSubscription.not()) {
        showAddressDialog(true)
    } else {
       // A missing game id is sent as -1 and missing pricing as an empty price string. The third
       // argument is fixed at 0.0, and mobility carries the isSubscription flag.
       paymentViewModel.postCheckout(
            gameDetails.game.id ?: -1,
            pricing?.price ?: "",
            0.0,mobility = isSubscription
        )
    }
    return true
}

/**
 * Example: "499" gives "@ Rs 499". Null or "" gives "", so BuyButton's label then reads "Buy "
 * with a trailing space.
 */
fun getPricingString(price: String?): String {
    return if (price.isNullOrEmpty()) {
        ""
    } else {
        "@ Rs $price"
    }
}

/**
 * When retryPayment is false this emits nothing. When it is true, a white box fills all the space
 * the parent gives it and covers whatever sits beneath it in that space.
 */
@Composable
fun retryPayUi(retryPayment: Boolean) {
    // The current Context is needed to build both the ImageLoader and the ImageRequest below.
    val activity = LocalContext.current
    if (retryPayment)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The column fills the box and centres the two messages and the loader vertically and
            // horizontally.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines 2 cuts off anything past two lines at this 32sp size.
                Text(
                    text = "Hang tight! transaction in progress",
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = 32.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )

                Spacer(modifier = Modifier.height(16.dp))
                // The embedded newline forces the break, so this message uses both of its allowed
                // lines.
                Text(
                    text = "Please dont't refresh or press the back button, \n payment will initate in a while",
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Animated loader: platform decoder from Android P on, GIF decoder before that
                val imageLoader =
                    ImageLoader.Builder(activity).components {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }.build()
                // The request asks Coil for size 150, and the loader with the decoder chosen above
                // plays the animation. fillMaxWidth lets the image span the column's width.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest
                            .Builder(activity).data(R.drawable.loader_payments).apply { size(150) }
                            .build(),
                        imageLoader = imageLoader
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )

            }

        }
}

/**
 * The preview passes true so the overlay is visible on a 1280x800 dp canvas.
 */
@Preview(device = "spec:shape=Normal,width=1280,height=800,unit=dp,dpi=480", name = "tablet")
@Composable
fun retrypay() {
    retryPayUi(true)
}
