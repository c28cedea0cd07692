/*
 * Renders one entry of a paged TV home list as a row, choosing the layout from the entry's view
 * type, its details, its user recommendations or its game list, and the carousel-hide flag. The
 * object is used as a composable item lambda, and all its shared state comes in through the
 * constructor. Each row keeps a remembered list built once from the model. Clicks either open
 * CardActivity through CardClickFlow or start a game through GameModel loaders. Ad views found by
 * checkAds go into the shared subAds map or the adsView state, and the first item moves focus once
 * the column is focused.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.BuildConfig
import com.galsavik.jiogamestv.compose.adutils.checkAds
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Composable item content for a TV lazy list, called with the item scope and an index. Several
 * fields are state objects also held by the caller, so writes here to subAds, adsView,
 * selectedViewType, imageSelected and the first-index flag are seen there.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class HomeTestPageItemContent(
    private val lazyData: LazyPagingItems<HomeResponseModel>,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel,
    private val subAds: SnapshotStateMap<String, Pair<JioAdView, CardView>>,
    private val lazyColumnFocussed: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val shouldHideCarousel: MutableState<Boolean>,
    private val context: Context,
    private val adsView: MutableState<JioAdView?>,
    private val isComingFromTemplateActivity: Boolean,
    private val rowFocusRequester: SnapshotStateMap<Int, FocusRequester>,
    private val selectedRowIndex: MutableState<Int>,
    private val gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isFocusedFirstIndex: Ref.ObjectRef<MutableState<Boolean>?>,
    private val selectedViewType: MutableState<Int?>,
    private val imageSelected: MutableState<DetailsModel>,
) : @Composable TvLazyListItemScope.(Int) -> Unit {

    /**
     * Runs on every composition of one list slot. Values are remembered per slot, so they are
     * built only on the first composition of that index.
     */
    @Composable
    override fun invoke(
        itemScope: TvLazyListItemScope,
        index: Int
    ) {
        // Reading LazyPagingItems by index also tells paging which position was accessed, and it
        // returns null for a position that is not loaded yet. A null model fails every emptiness
        // check below, so only the focus effect at the end runs.
        val model = lazyData[index]

        Log.d("HomePagination", "Recomposition item: $index ElementId: ${model?.element_id} ")

        // The true branch covers all view types except the three listed, plus those three when the
        // carousel is hidden. The else branch renders those three types only while the carousel is
        // shown. Example: view_type 10301 with shouldHideCarousel true enters here, fails the next
        // check and draws nothing.
        if ((model?.view_type != 10301 && model?.view_type != 30301 && model?.view_type != 10302) || shouldHideCarousel.value
        ) {
            if (model?.view_type != 10301 && model?.view_type != 30301 && model?.view_type != 10302) {
                // When the carousel is hidden, index 0 skips the details row even if it has
                // details, and falls through to the recommendation or game-list checks.
                if (!model?.details.isNullOrEmpty() && (!shouldHideCarousel.value || index != 0)) {
                    // Remembered without keys, so a later change to this model's details does not
                    // rebuild the row's list.
                    val details = remember {
                        mutableStateListOf<DetailsModel>().apply {
                            // apply sets eref_id on the model's own detail objects, so the element
                            // reference is also set on the items held by the model.
                            val list =
                                model.details.map { it.apply { eref_id = model.eref_id } }
                                    .toMutableStateList()
                            // The more card is appended after all details, so it sits last before
                            // the ad filter below.
                            if (model.see_all) list.add(getMoreCard(model))
                            // Only entries whose source is not jioads go into the shown list,
                            // while checkAds still gets the full list, including ads and the more
                            // card, along with this target list.
                            addAll(list.filter { it.source != "jioads" })
                            checkAds(
                                model.view_type,
                                list,
                                context,
                                this,
                                trackerViewModel
                            ) { key, adView ->
                                subAds[key] = Pair(adView, CardView(context))
                            }
                        }
                    }
                    Log.d("TAG", "HomePageRow:$index getting recomposed")

                    HomePageRow(
                        Modifier
                            .rowFocusModifier(rowFocusRequester, selectedRowIndex, index)
                            .padding(0.dp)
                            .focusGroup(),
                        model.view_type,
                        model.element_name,
                        model?.description ?: "",
                        details,
                        { selectedIndex ->
                            onItemClick(
                                details,
                                selectedIndex,
                                context,
                                tid,
                                gamePlayLauncher,
                                "",
                                trackerViewModel
                            )
                        },
                        element_type = model.element_type,
                        element_id = model.eref_id,
                        {
                            // Returns whatever state is in the shared reference at call time, or
                            // null if none has been set.
                            isFocusedFirstIndex.element
                        },
                        element_refid = tid,
                        trackerViewModel = trackerViewModel,
                        subAds = subAds,
                        {}, index
                    )
                } else {
                    // This branch is reached when details are empty, or for index 0 when the
                    // carousel is hidden.
                    if (!model?.userRecommendations?.userRecommendations.isNullOrEmpty()) {
                        LaunchedEffect(Unit) {
                            val userId = Settings.Secure.getString(
                                context.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        }
                        Log.d("TAG", "HomePage: userRecommendations recomposed ?")

                        val isFocussed = remember {
                            mutableStateOf(false)
                        }

                        val recommendedGames = remember {
                            // The non-null assertion depends on the emptiness check above, which
                            // has already passed for this list.
                            model.userRecommendations!!.userRecommendations.toMutableStateList()
                        }

                        RecommenedTvLazyRow(
                            Modifier
                                .rowFocusModifier(rowFocusRequester, selectedRowIndex, index)
                                .padding(top = 0.dp)
                                .focusGroup(),
                            isFocussed.value,
                            model.element_name,
                            "",
                            recommendedGames,
                            { _, data, _ ->
                                if (!data?.getEpoxyModels().isNullOrEmpty()) {
                                    CardClickFlow().startActivity(
                                        CardActivity::class.java,
                                        data?.mThumbnailUrl,
                                        data?.getHomeCardPosterURL(),
                                        data?.getTitle() ?: "",
                                        data?.getTitle() ?: "",
                                        context,
                                        tid,
                                        data?.getEpoxyModels()
                                            ?.map { epoxyModel ->
                                                epoxyModel.copy(
                                                    mFocusableThumbnailUrl = epoxyModel.getMFocusableThumbnailUrl()
                                                        .ifEmpty { epoxyModel.getMThumbnailUrl() },
                                                    autoplay_flag = if (data is GameModel && data.getSource() == GameModel.SOURCE_JIOADS) {
                                                        "1"
                                                    } else epoxyModel.getAutoplayFlag()
                                                )
                                            }, "",
                                        data?.eref_id,
                                        trackerViewModel,
                                        data
                                    )
                                } else if (data?.getSource()?.let {
                                        TextUtils.equals(
                                            it,
                                            GameModel.SOURCE_JIOADS
                                        )
                                    } == true) {
                                    // Here the epoxy models are already known to be null or empty,
                                    // so the non-null check means an empty list. The card then
                                    // opens with an empty mapped list, and only when the ad
                                    // template id is present and does not contain 10304.
                                    if (data is GameModel &&
                                        data.getEpoxyModels() != null &&
                                        !data.ads?.adTemplateId.isNullOrEmpty() &&
                                        !data.ads?.adTemplateId!!.contains("10304")
                                    ) {
                                        CardClickFlow().startActivity(
                                            CardActivity::class.java,
                                            data.getMThumbnailUrl(),
                                            data.getHomeCardPosterURL(),
                                            data.getTitle(),
                                            data.getTitle() ?: "",
                                            context,
                                            tid, data.getEpoxyModels()?.map { epoxyModel ->
                                                epoxyModel.copy(
                                                    mFocusableThumbnailUrl = if (epoxyModel.getMFocusableThumbnailUrl()
                                                            .isNullOrEmpty()
                                                    ) epoxyModel.getMThumbnailUrl() else epoxyModel.getMFocusableThumbnailUrl(),
                                                    autoplay_flag = if (data is GameModel && data.getSource()
                                                            .equals(GameModel.SOURCE_JIOADS)
                                                    ) {
                                                        "1"
                                                    } else {
                                                        epoxyModel.getAutoplayFlag()
                                                    }
                                                )
                                            },
                                            data.element_type ?: "", data.eref_id,
                                            trackerViewModel,
                                            data
                                        )
                                    }
                                } else {

                                    // Non-card, non-ad items start the game with the application
                                    // id plus ".play" as the action, then log a hit with category
                                    // "unknown" when none is set.
                                    GameModel.GameLoader()
                                        .callGameApi(
                                            context,
                                            data?.contentId,
                                            tid,
                                            data?.title,
                                            data?.coverImageUrl,
                                            data?.type,
                                            data?.description,
                                            BuildConfig.APPLICATION_ID + ".play",
                                            "", data?.eref_id, "", trackerViewModel
                                        )
                                    GameModel.GameLoader()
                                        .getGameHitCall(
                                            data?.category
                                                ?: "unknown",
                                            data?.title, "",
                                            data?.element_type,
                                            data?.contentId, data?.eref_id
                                        )
                                }
                            },
                            {
                                // Marks the shared first-index flag as true. If no state has been
                                // placed in the reference yet, the safe call makes this do
                                // nothing.
                                isFocusedFirstIndex.element?.value = true

                            },
                            model.element_type
                        ) { _, position ->
                            try {
                                val data =
                                    model.userRecommendations.userRecommendations[position]
                                // eventData is built as a JSON string from the last focused page
                                // name and this row's element name, with both values inserted as
                                // they are.
                                val eventData =
                                    "{\"page_name\":\"${trackerViewModel.previousFocusedPage.page_name}\", \"component_name\":\"${model.element_name}\"}"
                                // The rail event passes 0 for the tid, unlike the click path,
                                // which passes tid.
                                GameModel.RailLoader().callGameApi(
                                    context,
                                    data?.getContentId() ?: "",
                                    0,
                                    data?.getTitle() ?: "",
                                    data?.getCoverImage() ?: "",
                                    data?.getType() ?: "",
                                    data?.getDescription() ?: "",
                                    BuildConfig.APPLICATION_ID + ".play",
                                    "",
                                    "", eventData, trackerViewModel
                                )
                                GameModel.GameLoader()
                                    .getGameHitCall(
                                        data?.category
                                            ?: "unknown",
                                        data?.title, "",
                                        data?.elementType,
                                        data?.contentId, data?.erefId
                                    )
                            } catch (e: Exception) {

                            }
                        }
                    } else if (!model?.jgsData?.games.isNullOrEmpty()) {
                        Log.d("TAG", "HomePage: results")

                        // The "more" card is added once, together with the remembered list.
                        val results = remember {
                            // A null games list leaves results null, and the let below then
                            // renders nothing for this row.
                            model.jgsData!!.games?.toMutableStateList()?.apply {
                                if (model.see_all) add(getMoreCardJgs(model))
                            }
                        }

                        Log.d("TAG", "HomePage: results $results.")

                        val isFocussed = remember {
                            mutableStateOf(false)
                        }

                        Log.d("TAG", "HomePage: results $results")
                        results?.let {
                            RecommenedTvLazyRow(
                                Modifier
                                    .rowFocusModifier(rowFocusRequester, selectedRowIndex, index)
                                    .padding(top = 0.dp)
                                    .focusGroup(),
                                isFocussed.value,
                                model?.element_name ?: "",
                                "",
                                it,
                                { _, data, _ ->
                                    GameModel.GameLoader()
                                        .callGameLocalApiNative(
                                            context,
                                            if (data is GameModel) data.toGamePlayData(model) else (data as? Game)?.toGamePlayData(
                                                model
                                            ),
                                            BuildConfig.APPLICATION_ID + ".play",
                                            data?.erefId ?: "", "", trackerViewModel
                                        )
                                },
                                {
                                    isFocusedFirstIndex.element?.value = true

                                },
                                model?.element_type ?: ""
                            ) { _, position ->
                                try {
                                    // getOrNull turns an out-of-range position into null data, so
                                    // the event is sent with empty strings instead of failing.
                                    val data = model?.jgsData?.games?.getOrNull(position)
                                    val eventData =
                                        "{\"page_name\":\"${trackerViewModel.previousFocusedPage.page_name}\", \"component_name\":\"${model?.element_name}\"}"
                                    // Here the item's eref_id is passed where the recommendations
                                    // path passes a content id, and the row's element type and id
                                    // are sent too.
                                    GameModel.RailLoader().callGameApi(
                                        context,

                                        data?.eref_id ?: "",
                                        0,
                                        data?.title ?: "",
                                        data?.coverImageUrl ?: "",
                                        data?.type ?: "",
                                        data?.description ?: "",
                                        BuildConfig.APPLICATION_ID + ".play",
                                        model?.element_type ?: "",
                                        model?.element_id ?: "", eventData, trackerViewModel
                                    )
                                    GameModel.GameLoader()
                                        .getGameHitCall(
                                            data?.category
                                                ?: "unknown",
                                            data?.title, "",
                                            data?.elementType,
                                            data?.eref_id, data?.erefId
                                        )
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Carousel layout, used only for the three listed view types while the carousel is
            // shown.
            val details = remember {
                mutableStateListOf<DetailsModel>().apply {
                    // Details may be null here, so list may be null. The more card and the
                    // filtered entries are then skipped, and this list stays empty.
                    val list: SnapshotStateList<DetailsModel>? =
                        model.details?.map { it.apply { eref_id = model.eref_id } }
                            ?.toMutableStateList()
                    if (model.see_all && list != null) list.add(getMoreCard(model))
                    if (list != null) {
                        addAll(list.filter { it.source != "jioads" })
                    }
                    try {
                        // checkAds gets the model's original details, without the more card. Every
                        // ad found overwrites the single adsView state, so only the last one
                        // reported is kept.
                        checkAds(
                            model.view_type,
                            model.details,
                            context,
                            this,
                            trackerViewModel
                        ) { _, adView ->
                            adsView.value = adView
                        }
                    } catch (e: Exception) {
                        Log.d("TAG", "checkAds Error: ${e.message}")
                    }

                }
            }
            details?.let {
                HomePageRow(
                    Modifier
                        .rowFocusModifier(rowFocusRequester, selectedRowIndex, index)
                        .padding(start = if (isComingFromTemplateActivity) 24.dp else 0.dp),
                    model.view_type,
                    model.element_name,
                    model?.description ?: "",
                    details,
                    { selectedIndex ->
                        onItemClick(
                            details,
                            selectedIndex,
                            context,
                            tid,
                            gamePlayLauncher,
                            "",
                            trackerViewModel
                        )
                    },
                    element_type = model.element_type,
                    element_id = model.eref_id,
                    {
                        isFocusedFirstIndex.element
                        // On focus, the row publishes its view type and its first detail as the
                        // selected image. Null or empty details leave imageSelected unchanged.
                        if (it) {
                            selectedViewType.value = model.view_type
                            model.details?.firstOrNull()?.let { first -> imageSelected.value = first }
                        }

                    },
                    element_refid = tid,
                    trackerViewModel = trackerViewModel,
                    subAds = null,
                    {
                        adsView
                    }, index, // Pass the index here
                )
            }
        }

        // Keyed on Unit, so it starts once each time the item enters composition and is cancelled
        // when the item leaves. Every item launches it, but only index 0 does anything.
        LaunchedEffect(Unit) {
            if (index == 0) {
                // Wait until the column itself holds focus before moving focus to the first row.
                while (lazyColumnFocussed?.value != true) {
                    // Checks every 100 ms. For example, if the column gains focus 250 ms after
                    // launch, the third check at about 300 ms passes and focus is requested.
                    delay(100)
                }
                // Focus goes to the caller's requester only after the column reports focus, so the
                // request is not issued before the list can hold focus.
                focusRequester?.requestFocus()
            }
        }

    }


}
