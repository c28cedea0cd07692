/*
 * HomePageRow draws one home-page row, choosing the row composable from the numeric viewtype and
 * handing it the row's DetailsModel list, callbacks and tracker. Most branches pass mDetailsModels
 * straight through. The 80301 and 80101 branches instead build a local list: content entries
 * first, then entries whose source is "jioads", but only those whose ad is already present in the
 * shared adView map. The 10303 branch asks checkAds for an ad and keeps it in local state. Any
 * viewtype not matched explicitly maps to an ItemCardSize, which also decides between a plain
 * image row and a numbered row.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.adutils.checkAds
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import kotlinx.coroutines.coroutineScope

/**
 * The adView map is read by several branches using the key formed by an item's adspot_key followed
 * by eref_id. For example, a key "k" with eref_id 7 gives "k7". onAdClick reaches only the
 * Carousel10301 branches, and itemPosition reaches only Card80201.
 */
@Composable
fun HomePageRow(
    modifier: Modifier = Modifier,
    viewtype: Int,
    label: String,
    description: String = "",
    mDetailsModels: SnapshotStateList<DetailsModel>,
    onClick: (DetailsModel, String) -> Unit,
    elementtype: String,
    eref_id: Int,
    selectedItem: (DetailsModel, Int) -> Unit,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    adView: SnapshotStateMap<String, Pair<JioAdView, CardView>>? = null,
    onAdClick: () -> Unit,
    itemPosition: Int = -1
) {

    // The context is read here in composition because LocalContext can only be read inside a
    // composable; the 10303 effect later passes it to checkAds.
    val context = LocalContext.current


    // Each branch is a separate composition path. State remembered in one branch is dropped if
    // viewtype changes and a different branch runs.
    when (viewtype) {


        10307 -> {
            CategoryMenu(
                modifier = modifier,
                title = label,
                description = description,
                mDetailsModels,
                elementtype = elementtype,
                selectedItem = selectedItem,
                trackerViewModel = trackerViewModel
            )
        }


        // Both ad-row codes share one layout, and the row receives the viewtype so it can tell
        // them apart.
        80201, 80202 -> {
            val tvorMobile = remember {
                mutableStateOf(false)
            }

            CustomAdsTvLazyRow(modifier = modifier,
                tvorMobile.value,
                title = label,
                description = description,
                items = mDetailsModels,
                adView = adView,
                elementtype = elementtype,
                selectedItem = selectedItem,
                viewtype = viewtype
            ) { it, position, isSelected ->
                if (it is DetailsModel) {
                    // An item is drawn only when its ad already exists in the map; an item without
                    // a loaded ad renders nothing in its slot.
                    val rowCardAdView =
                        adView?.get(it.adspot_key + eref_id)
                    if (rowCardAdView != null) {
                        Log.d("TAG", "HomePageRow: 338")

                        // Keying on the item ties Card80201's internal state to that model instead
                        // of to the slot position, so reordering does not move state between
                        // cards.
                        key(it) {
                            Card80201(
                                item = it,
                                adViewState = adView,
                                eref_id = eref_id,
                                itemPosition = itemPosition
                            )
                        }
                    }

                }
            }


        }

        80301 -> {
            val list = remember {
                mutableStateListOf<DetailsModel>()
            }
            val adsView = remember {
                mutableStateListOf<JioAdView?>(null)
            }
            val cardAdView = remember {
                mutableStateOf<CardView?>(null)
            }
            // The effect restarts whenever the number of entries in adView changes, so each newly
            // loaded ad rebuilds the list. Replacing an entry without changing the count does not
            // restart it. A null map gives a null key, and the effect runs once.
            LaunchedEffect(key1 = adView?.values?.size) {

                Log.d("TAG", "HomePageRow:226 ${mDetailsModels.size}")
                // Clearing first matters: each rerun rebuilds the list from scratch, and without
                // this the entries would be duplicated.
                list.clear()
                val array = mDetailsModels.filter { contentModel ->
                    contentModel.source != "jioads"
                }
                list.addAll(array)
                mDetailsModels.forEach {

                    if (it.source == "jioads") {
                        val ad = adView?.get(it.adspot_key + eref_id)
                        if (ad != null) {
                            // order is treated as 1-based. With three content items, an ad with
                            // order 2 goes to index 1, giving content, ad, content, content. An ad
                            // with order 0, or with an order past the current size, such as 10, is
                            // appended at the end. Ads are inserted in source order, so earlier
                            // insertions shift the indices used by later ones.
                            if (it.order - 1 != -1 && it.order - 1 < list.size)
                                list.add(it.order - 1, it)
                            else
                                list.add(it)
                            adsView.add(ad.first)
                            cardAdView.value = ad.second
                        }
                    }


                }


            }

            // The list starts empty and is filled only after the effect runs. The first frame
            // therefore shows nothing, and the row stays hidden if nothing survives the filtering.
            if (list.isNotEmpty()) {
                Carousel80301(
                    items = list,
                    elementtype = elementtype,
                    eref_id = eref_id,
                    modifier = modifier,
                    tid = tid,
                    trackerViewModel = trackerViewModel,
                    selectedItem = selectedItem,
                    adView = adView
                )
            }
        }

        // Codes 10301, 10302 and 30301 share Carousel10301 and differ only in the viewtype passed
        // along.
        10301 -> {
            Carousel10301(
                mDetailsModels,
                elementtype,
                selectedItem,
                modifier,
                tid,
                trackerViewModel,
                onAdClick,
                viewtype = viewtype
            )
        }

        10302 -> {
            Carousel10301(
                mDetailsModels,
                elementtype,
                selectedItem,
                modifier,
                tid,
                trackerViewModel,
                onAdClick,
                viewtype = viewtype
            )
        }

        30301 -> {
            Carousel10301(
                mDetailsModels,
                elementtype,
                selectedItem,
                modifier,
                tid,
                trackerViewModel,
                onAdClick,
                viewtype = viewtype
            )
        }

        10303 -> {

            val list = remember {
                mutableStateListOf<DetailsModel>()
            }
            val adsView = remember {
                mutableStateOf<JioAdView?>(null)
            }
            // Keyed on Unit, this runs once while the branch stays in composition. Later changes
            // to mDetailsModels do not refill list or request ads again.
            LaunchedEffect(key1 = Unit) {

                val array = mDetailsModels.filter { contentModel ->
                    contentModel.source != "jioads"
                }
                list.addAll(array)


                // coroutineScope suspends the effect until the block and any coroutines started in
                // that scope have finished.
                coroutineScope {
                    checkAds(viewtype, mDetailsModels,
                        context,
                        list,
                        trackerViewModel
                    ) { ads, adsportid, position ->
                        adsView.value = ads

                    }
                }

            }

            // The carousel receives the full mDetailsModels, including "jioads" entries; the
            // filtered list is used only as input to checkAds.
            if (mDetailsModels.isNotEmpty())
                Carousel10303(
                    items = mDetailsModels,
                    elementtype = elementtype,
                    modifier,
                    tid,
                    trackerViewModel,
                    adsView = adsView,
                    selectedItem
                )

        }

        // This branch builds the same merged list as 80301. Here adsView and cardAdView hold a
        // single value, so when several ads match, the last one in source order wins.
        80101 -> {
            val list = remember {
                mutableStateListOf<DetailsModel>()
            }
            val adsView = remember {
                mutableStateOf<JioAdView?>(null)
            }

            val cardAdView = remember {
                mutableStateOf<CardView?>(null)
            }
            LaunchedEffect(key1 = adView?.values?.size) {

                Log.d("TAG", "HomePageRow:226 ${mDetailsModels.size}")
                list.clear()
                val array = mDetailsModels.filter { contentModel ->
                    contentModel.source != "jioads"
                }
                list.addAll(array)
                mDetailsModels.forEach {

                    if (it.source == "jioads") {
                        val ad = adView?.get(it.adspot_key + eref_id)
                        if (ad != null) {
                            // This uses the same 1-based insertion rule: order 1 lands at index 0,
                            // while order 0 or an order past the end is appended.
                            if (it.order - 1 != -1 && it.order - 1 < list.size)
                                list.add(it.order - 1, it)
                            else
                                list.add(it)
                            adsView.value = ad.first
                            cardAdView.value = ad.second
                        }
                    }


                }


            }

            // Carousel80101 receives the merged list plus eref_id and adView, so it can look up
            // each ad entry's view itself.
            if (list.isNotEmpty())
                Carousel80101(
                    items = list,
                    elementtype = elementtype,
                    modifier,
                    eref_id,
                    tid,
                    trackerViewModel,
                    selectedItem,
                    adView
                )


        }

        120304 -> {
            Carousel120304(
                items = mDetailsModels,
                elementtype = elementtype,
                modifier,
                trackerViewModel,
                selectedItem = selectedItem
            )
        }

        // This row is built with the mobile flag fixed to false.
        1020523 -> {

            CustomAdsTvLazyRow(modifier = modifier,
                false,
                title = label,
                description = description,
                items = mDetailsModels,
                adView = adView,
                elementtype = elementtype,
                selectedItem = selectedItem,
                viewtype = viewtype
            ) { it, position, isSelected ->
                val list = mDetailsModels.toList()
                Log.d("TAG", "HomePageRow: position $position  $isSelected  ${list.size}")
                Log.d(
                    "TAG",
                    "HomePageRow: subscriptions ${(it as DetailsModel).subscriptions}  $isSelected  ${list.size}"
                )
                if (it is DetailsModel) {
                    val videoUrl =
                        it.videoUrl
                    // Both portrait and landscape URLs are resolved up front so the card can
                    // switch between them.
                    val imageUrl =
                        getImageUrl(it, IMAGE_FORMAT.PORTRAIT)
                    val landscapeImageUrl =
                        getImageUrl(it, IMAGE_FORMAT.LANDSCAPE)

                    // The row's isSelected flag is forwarded as isLastItem, and onClick is passed
                    // unchanged, so the card supplies elementtype itself.
                    Card1020523(
                        mDetailsModel = it,
                        elementtype = elementtype,
                        videoUrl = videoUrl,
                        imagePortrait = imageUrl,
                        imageLandscape = landscapeImageUrl,
                        isLastItem = isSelected,
                        onClick = onClick
                    )
                }

            }


        }

        else -> {
            val tvorMobile = remember {
                mutableStateOf(false)
            }
            // Each code maps to a card width, height and image format. For example, 10205 gives a
            // 200 by 266 portrait card, and any unmatched code falls back to 206 by 116 with
            // ItemCardSize's default format. Only 40205 passes a fourth argument, true.
            val mCardSize = when (viewtype) {
                10304 -> ItemCardSize(272, 153, IMAGE_FORMAT.LANDSCAPE)
                10305 -> ItemCardSize(200, 112, IMAGE_FORMAT.LANDSCAPE)
                10306 -> ItemCardSize(128, 72, IMAGE_FORMAT.LANDSCAPE)

                10105 -> ItemCardSize(200, 200, IMAGE_FORMAT.SQUARE)
                10106 -> ItemCardSize(157, 157, IMAGE_FORMAT.SQUARE)
                10107 -> ItemCardSize(128, 128, IMAGE_FORMAT.SQUARE)
                10108 -> ItemCardSize(108, 108, IMAGE_FORMAT.SQUARE)

                10205 -> ItemCardSize(200, 266, IMAGE_FORMAT.PORTRAIT)
                10206 -> ItemCardSize(157, 209, IMAGE_FORMAT.PORTRAIT)
                10207 -> ItemCardSize(128, 170, IMAGE_FORMAT.PORTRAIT)
                10208 -> ItemCardSize(108, 144, IMAGE_FORMAT.PORTRAIT)

                30401 -> ItemCardSize(1460, 410, IMAGE_FORMAT.LANDSCAPE)

                40107 -> ItemCardSize(128, 66, IMAGE_FORMAT.LANDSCAPE)

                40205 -> ItemCardSize(
                    200,
                    170,
                    IMAGE_FORMAT.SQUARE,
                    true
                )
                else -> ItemCardSize(206, 116)
            }

            // Sizes without the number-on-background flag use the image row; the others go to
            // NumWithImageTvLazyRow, which takes the whole size object.
            if (!mCardSize.toShowNumberOnBackGround) {
                CustomImageTvLazyRow(modifier,
                    tvorMobile.value,
                    title = label,
                    description = description,
                    mDetailsModels,
                    onClick = onClick,
                    elementtype,
                    viewtype,
                    selectedItem = selectedItem
                ) { adsItem, index ->

                    val focused1 = remember {
                        mutableStateOf(false)
                    }
                    // Codes 10305, 40205 and 10205 use CardVideoImage, which gets the row label,
                    // viewtype and index; all other codes use a plain ImageCard.
                    if (viewtype == 10305 || viewtype == 40205
                        || viewtype == 10205) {
                        CardVideoImage(
                            modifier = modifier,
                            lable = label,
                            mDetailsModel = (adsItem as DetailsModel),
                            onClick = onClick,
                            mCardSize,
                            elementtype,
                            viewtype = viewtype,
                            index
                        )
                    } else {
                        // ImageCard calls back with only the model, so this lambda adds
                        // elementtype before invoking the row's two-argument onClick.
                        ImageCard(
                            mDetailsModel = (adsItem as DetailsModel),
                            onClick = {
                                onClick.invoke(it, elementtype)
                            },
                            size = mCardSize,
                            elementtype,
                            index
                        )
                    }
                }
            } else {
                NumWithImageTvLazyRow(
                    modifier = modifier,
                    tvorMobile.value,
                    title = label,
                    description = description,
                    mDetailsModels,
                    selectedItem = selectedItem,
                    onClick = onClick,
                    elementtype,
                    mCardSize
                )
            }
        }
    }
}
