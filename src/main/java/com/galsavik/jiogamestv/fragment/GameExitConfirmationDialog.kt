/*
 * Shows an exit-confirmation dialog with a frameless, transparent window whose content is drawn in
 * Compose inside the inflated layout's composeView. When the activity is created, the dialog reads
 * a stored recommendation record on an IO thread and parses its JSON into RecommendedGameItem
 * entries. It then appends them on the main thread to a snapshot state list. The composition set
 * in onViewCreated reads that list, so it recomposes and shows a "More like this" row once items
 * arrive, unless the isArena argument is true. "Yes" and any row card notify a GameViewActivity
 * host before dismissing, while "No" only dismisses.
 */
package com.galsavik.jiogamestv.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapper
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.db.UserRecommendedModel
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import app.databinding.GameExitConfirmationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import database2.MainFragmentDBSource

class GameExitConfirmationDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onCreateView reads it with !! right after assigning it.
     */
    private var binding: GameExitConfirmationBinding? = null
    /**
     * The source that onActivityCreated queries for the stored recommendation record; one instance
     * is created per dialog.
     */
    private val recommendationCache = MainFragmentDBSource()
    /**
     * A snapshot state list, so the composition in onViewCreated recomposes when onActivityCreated
     * appends to it. It starts empty, which keeps the row hidden until data arrives.
     */
    private val recommendations = mutableStateListOf<RecommendedGameItem>()

    /**
     * Decodes userResponse.response as a JSON array of recommended games. Gson throws if that text
     * is not valid JSON for this type.
     */
    private fun parseRecommendations(userResponse: UserRecommendedModel): List<RecommendedGameItem> {
        val gson = Gson()
        // The anonymous TypeToken subclass records the full generic type, so Gson builds
        // RecommendedGameItem objects instead of generic maps for each element.
        val responseType = object : TypeToken<List<RecommendedGameItem>>() {}.type
        return gson.fromJson(userResponse.response, responseType)
    }

    /**
     * Draws a titled horizontal TV row of landscape game cards and returns without drawing
     * anything for an empty list. Clicking a card hands that game's id to a GameViewActivity host
     * and then dismisses the dialog.
     */
    @Composable
    fun GameRecommendationItem(
        modifier: Modifier = Modifier,
        gameRecommendations: List<RecommendedGameItem>
    ) {
        if (gameRecommendations.isEmpty()) return
        val context = LocalContext.current
        // Remembered at this call site, so the row keeps its scroll position across
        // recompositions.
        val lazyListState = rememberTvLazyListState()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Text(
                modifier = Modifier.padding(start = 4.dp), text = "More like this",
                color = Color.White, fontSize = 12.sp,
                fontFamily = jioboldfont
            )
            Spacer(modifier = Modifier.height(12.dp))
            // restorableFocus and initiallyFocused are not imported, so they come from
            // FocusGroup's receiver scope, and the row must stay inside this block to use them.
            FocusGroup {
                // parentFraction 0.015 aligns the focused card near the row's start edge. In a
                // 400dp-wide row, for example, that is 6dp in from the start.
                TvLazyRow(
                    modifier = Modifier
                        .restorableFocus()
                        .initiallyFocused(),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    pivotOffsets = PivotOffsets(parentFraction = 0.015f)
                ) {
                    // Each item is its own key, so two entries that compare equal cannot both be
                    // in the list; lazy lists require unique keys.
                    items(
                        gameRecommendations,
                        key = { item -> item }
                    ) { game ->
                        val cardClicked = remember { mutableStateOf(false) }
                        Log.d("TAG", "gameRecommendations:create ")
                        val modifier = Modifier
                            .onFocusChanged {
                                // True when the card or anything inside it has focus, so the
                                // border follows D-pad focus.
                                cardClicked.value = it.isFocused || it.hasFocus
                            }
                            .focusable(false)
                            .clickable {
                                // Copies the fragment's activity into a local val so the type
                                // check can smart-cast it. Any other kind of host only sees the
                                // dialog dismissed.
                                val activity = activity
                                if (activity is GameViewActivity) {
                                    activity.finishWithRecommendation(game.gameId.toString())
                                }
                                try {
                                    // dismissAllowingStateLoss lets the dismissal go through even
                                    // after the host's state has been saved. Any exception it
                                    // throws is dropped, so the click handler returns normally.
                                    dismissAllowingStateLoss()

                                } catch (e: Exception) {
                                }
                            }
                            .width(206.dp)
                            .height(116.dp)
                            .border(
                                BorderStroke(
                                    3.dp,
                                    if (cardClicked.value) Color.White else Color.Transparent
                                ),
                                MaterialTheme.shapes.medium
                            )
                            .clip(RoundedCornerShape(12.dp))
                        // The URL comes from GameDetailsImageWrapper.getLandScape, using the
                        // game's icon and its list of available sizes. Memory and network caching
                        // are on but disk caching is off, so an image evicted from memory is
                        // fetched again.
                        val imageRequest = ImageRequest.Builder(context)
                            .data(
                                GameDetailsImageWrapper.getLandScape(
                                    game.available_icon_sizes,
                                    game.icon
                                )
                            )
                            .placeholder(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build();
                        // FillBounds stretches the image to the 206x116dp card whatever its aspect
                        // ratio. The placeholder shows until the image loads.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = null,
                            modifier = modifier,
                            placeholder = painterResource(id = R.drawable.default_card_bg),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    item {

                    }
                }
            }
        }
    }

    /**
     * Reads the record on Dispatchers.IO, then switches to Dispatchers.Main before touching
     * recommendations, because the composition reads that state list on the main thread.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CoroutineScope(Dispatchers.IO).launch {
            val userRecommendedModel: UserRecommendedModel? =
                recommendationCache.getUserRecommended("recommended_res_key");
            CoroutineScope(Dispatchers.Main).launch {
                if (userRecommendedModel != null) {
                    var recomendations: List<RecommendedGameItem> =
                        parseRecommendations(userRecommendedModel);
                    // The row is only filled when at least three recommendations are stored
                    if (recomendations.size >= 3) {
                        // For example, a stored array of 2 games leaves the list empty and the row
                        // hidden, while an array of 5 adds all 5.
                        recommendations.addAll(recomendations);
                        Log.d("TAG", "onActivityCreated: " + recomendations.size)
                    }

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog's frame and decorations; the theme given applies to
        // the dialog window.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        binding = GameExitConfirmationBinding.inflate(inflater, container, false)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // A window feature can only be requested before the window's content is set, so it is
            // requested here, before the returned view is installed.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // Makes the window background transparent so only the rounded Compose panel and the
            // row are visible.
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.transparent))
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding a destroyed view hierarchy while
        // the fragment instance itself lives on.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key counts as false, which leaves the
        // recommendation row enabled.
        val isArena: Boolean = (arguments?.getBoolean("isArena") ?: false)
        binding?.composeView?.setContent {
            // The two flags mirror which button has focus and drive each button's border, fill and
            // text colors.
            val noFocused = remember {
                mutableStateOf(false)
            }
            val yesFocused = remember {
                mutableStateOf(false)
            }
            val yesFocusRequester = remember { FocusRequester() }
            val noFocusRequester = remember { FocusRequester() }

            // The Unit key runs this once when the content enters composition. "No" starts
            // focused, so pressing OK right away keeps the game running.
            LaunchedEffect(key1 = Unit) {
                noFocusRequester.requestFocus()
            }
            // The confirmation panel is aligned to the Box's center and the recommendation row to
            // its bottom start, so the two overlay each other rather than stacking.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .width(428.dp)
                        .height(152.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .align(Alignment.Center)
                        .background(
                            Color(0xFF141414),
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(top = 10.dp), text = "Exit Game?",
                        color = Color.White, fontSize = 16.sp,
                        fontFamily = jioboldfont
                    )
                    Text(
                        modifier = Modifier.padding(top = 10.dp),
                        text = "Do you want to exit game?",
                        color = Color.White,
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont
                    )
                    Row(
                        Modifier.padding(top = 20.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // When focused, the button loses its grey border and gets a filled
                        // background with dark text; when unfocused, it shows the border over a
                        // transparent background with light text.
                        Button(
                            modifier = Modifier
                                .width(120.dp)
                                .height(30.dp)
                                .padding(end = 5.dp)
                                .focusRequester(yesFocusRequester)
                                .onFocusChanged {
                                    yesFocused.value = it.isFocused
                                }
                                // no focusable() of its own: the button takes the focus, so OK on "Yes" clicks it
                                .border(
                                    border = BorderStroke(
                                        1.dp,
                                        color = if (yesFocused.value) Color.Transparent else Color(
                                            0xFF5A5A5A
                                        )
                                    ),
                                    shape = RoundedCornerShape(25.dp)
                                )
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    color = if (yesFocused.value) Color(
                                        0xFF14B866
                                    ) else Color.Transparent
                                ),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                            onClick = {
                                val activity = activity
                                if (activity is GameViewActivity) {
                                    // Asks the host to exit without a recommendation. The dialog
                                    // then dismisses itself whatever kind of host it has.
                                    activity.finishWithoutRecommendation()
                                }
                                try {
                                    dismissAllowingStateLoss()
                                } catch (e: Exception) {
                                }
                            },
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(
                                text = "Yes",
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                color = if (yesFocused.value) Color(0xFF06371F) else Color(
                                    0xFF5ACD94
                                ),
                                fontSize = 8.sp,
                            )
                        }
                        // Styled the same way as "Yes", but its click only closes the dialog and
                        // leaves the host as it is.
                        Button(
                            modifier = Modifier
                                .width(120.dp)
                                .height(30.dp)
                                .padding(start = 5.dp)
                                .focusRequester(noFocusRequester)
                                .onFocusChanged {
                                    noFocused.value = it.isFocused
                                }
                                // no focusable() of its own: the button takes the focus, so OK on "No" clicks it
                                .border(
                                    border = BorderStroke(
                                        1.dp,
                                        color = if (noFocused.value) Color.Transparent else Color(
                                            0xFF5A5A5A
                                        )
                                    ),
                                    shape = RoundedCornerShape(25.dp)
                                )
                                .clip(RoundedCornerShape(25.dp))
                                .background(
                                    color = if (noFocused.value) Color(
                                        0xFF14B866
                                    ) else Color.Transparent
                                ),
                            colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                            onClick = {
                                try {
                                    dismissAllowingStateLoss()
                                } catch (e: Exception) {
                                }
                            },
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(
                                text = "No",
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                color = if (noFocused.value) Color(0xFF06371F) else Color(
                                    0xFF5ACD94
                                ),
                                fontSize = 8.sp,
                            )
                        }

                    }

                }
                // In arena mode the row is never composed, even when recommendations are loaded.
                if (!isArena) {
                    // Reading the state list here subscribes this composition, so the addAll in
                    // onActivityCreated makes the row appear with no further call.
                    val gameRecomendations: List<RecommendedGameItem>? = recommendations
                    if (gameRecomendations != null && gameRecomendations.isNotEmpty())
                        key(gameRecomendations) {
                            Log.d("TAG", "GameDetailScreen: GameRecommendationItem")
                            GameRecommendationItem(
                                Modifier.align(Alignment.BottomStart),
                                gameRecomendations
                            )
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                }

            }
        }


    }
}
