/*
 * Turns the home page response list into UI on GamesHomeFragment, dispatching each entry on
 * element_type to fill the banner pager or add menu, card, recently played or recommended rows to
 * cardRowsAdapter. Entries are handled in list order, so rows appear in the order the response
 * gives them, and unknown types are ignored. Banner entries are stored in the fragment's
 * bannerItems, which JioAdsCoroutine reads later to pick out ad entries. Any exception stops the
 * remaining entries and is only logged.
 */
package com.galsavik.jiogamestv.home

import analytics.Tracker
import android.util.Log
import com.galsavik.jiogamestv.adapter.BannerAdapter
import com.galsavik.jiogamestv.compose.models.mapGameListToRecentlyPlayed
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.presenter.HomeMenuPresenter
import app.presenter.RecentlyPlayedCardPresenter
import app.presenter.RecommendedPresenter

class HomeDataCoroutine(
    private val models: List<HomeResponseModel>?,
    private val fragment: GamesHomeFragment
) {

    /**
     * A null models list adds nothing, but the empty-state check still runs afterward.
     */
    suspend fun invoke() {
        try {
            models?.forEach { homeResponse ->
                Log.d(fragment.logTag, "homeResponse ${homeResponse.element_name}")
                when {
                    homeResponse.element_type == "slider" -> {
                        // Only sliders with element_order below 3 feed the top banner; a slider
                        // with order 5, for example, is added as an ordinary row through
                        // addTypedRow.
                        if (homeResponse.element_order < 3) {
                            // Clearing first means a later qualifying slider replaces the banner
                            // items rather than appending to them.
                            fragment.bannerItems.clear()
                            homeResponse.details?.let {
                                fragment.bannerItems.addAll(it)
                            }
                            // A slider with null or empty details hides the loader and builds no
                            // banner adapter.
                            if (fragment.bannerItems.size != 0) {
                                fragment.activity?.let { activity ->
                                    // Ad entries are left out of the banner and loaded separately
                                    val filteredBannerItems =
                                        fragment.bannerItems.filter { it.source != "jioads" }
                                    fragment.bannerAdapter = BannerAdapter(activity, ArrayList(filteredBannerItems))
                                    fragment.bannerAdapter?.setViewPagerItemClick(fragment)

                                    // Ads load in their own coroutine on the view lifecycle scope,
                                    // so this loop does not wait for them and the job ends when
                                    // the view is destroyed.
                                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                        JioAdsCoroutine(fragment).invoke()
                                    }

                                    // With a null binding or pager the adapter is built but never
                                    // attached.
                                    fragment.homeFragmentBinding?.viewPager?.let {viewPager->
                                        viewPager.adapter = fragment.bannerAdapter

                                    }
                                }
                            } else {
                                fragment.setLoadingVisible(false)
                            }
                        } else {
                            fragment.addTypedRow(homeResponse)
                        }
                    }

                    homeResponse.element_type == "category" -> {

                        // Entries with element_id -263 or -98 are skipped and add no row.
                        if (homeResponse.element_id != "-263" && homeResponse.element_id != "-98") {

                            // Id -1111 builds a menu row from homeMenuList with an empty title and
                            // HomeMenuPresenter; a null list adds nothing.
                            if (homeResponse.element_id == "-1111") {
                                val menuMenuItems = homeResponse.homeMenuList
                                if (menuMenuItems != null) {
                                    val menuRow = fragment.buildMenuRow(
                                        menuMenuItems,
                                        "",
                                        HomeMenuPresenter(fragment.requireActivity()),
                                        1,
                                        homeResponse.eref_id
                                    )
                                    fragment.cardRowsAdapter?.add(menuRow)
                                }
                            } else {
                                // Every other category becomes a card row tagged with its eref_id.
                                fragment.addCardRow(homeResponse, homeResponse.eref_id)
                            }
                        }

                    }

                    homeResponse.element_type == "jgsnode" -> {
                        Log.d(fragment.logTag, "handleHomeData:jgsnode ")
                        val reSponse = homeResponse.jgsData
                        // The recently played row is added only when jgsData is present and has at
                        // least one game.
                        if (reSponse != null && reSponse.games.size > 0) {
                            val rowMenuItems = mapGameListToRecentlyPlayed(reSponse.games)
                            // element_id is parsed with toInt, so a non-numeric id throws
                            // NumberFormatException, which the outer catch logs, ending the loop.
                            val recentRow = fragment.buildRecentlyPlayedRow(
                                rowMenuItems,
                                homeResponse.element_name,
                                RecentlyPlayedCardPresenter(fragment.requireActivity()),
                                homeResponse.element_id.toInt(),
                                homeResponse.eref_id,
                                reSponse.cat_id
                            )
                            fragment.cardRowsAdapter?.add(recentRow)
                        }
                        // Recommendations are checked apart from the recently played row, so one
                        // jgsnode entry can add zero, one or two rows.
                        val userRecommendation = homeResponse.userRecommendations
                        if (userRecommendation != null) {
                            val recommendedGames = userRecommendation.userRecommendations
                            if (recommendedGames != null && recommendedGames.size > 0) {
                                // The analytics update runs just before the recommended row is
                                // added and passes the fragment's startTimeMillis.
                                Tracker.getInstance(fragment.context, null, null).updateAnalyticsRCAData(fragment.startTimeMillis, "")
                                fragment.cardRowsAdapter?.add(fragment.buildRecommendedRow(recommendedGames,"Recommended For You",RecommendedPresenter(fragment.context),homeResponse.element_id.toInt(),homeResponse.eref_id))
                            }
                        }
                    }
                }
            }
            // Runs after all entries; if cardRowsAdapter is null the size is null, not 0, so the
            // empty state is not shown.
            if (fragment.cardRowsAdapter?.size() == 0) {
                fragment.showEmptyState()
            }
        } catch (ex: Exception) {
            // Rows added before the failure stay in place; the error is logged at debug level
            // only.
            Log.d(fragment.logTag, ex.toString())
        }

    }
}
