/*
 * Turns a list of home page elements into the fragment's UI: slider elements fill the banner pager
 * or add slider rows, category elements add menu or home rows, and jgsnode elements add recently
 * played and recommendation rows. Everything it builds is written into state held on the
 * JioGamesNowFragment, such as banners, bannerAdapter, rowsAdapter and the pager binding. Each
 * element runs in its own try block, so a failing element is logged and the rest still go through,
 * and the empty state is shown at the end if no rows were added.
 */
package com.galsavik.jiogamestv.jiogamesnow

import android.util.Log

import analytics.Tracker

import app.presenter.HomeMenuPresenter
import app.presenter.RecentlyPlayedCardPresenter
import app.presenter.RecommendedPresenter

import com.galsavik.jiogamestv.adapter.BannerAdapter
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

fun handleHomeDataCoroutine(
    homeList: List<HomeResponseModel>?,
    ctx: JioGamesNowFragment,
) {
    try {
        // A null or empty list skips the loop but still reaches the empty state check below.
        homeList?.takeIf { it.isNotEmpty() }?.forEach { h: HomeResponseModel ->
          try {
            if (h.element_type.equals("slider")) {
                // Only sliders with element_order below 4 feed the top pager; for example, order 2
                // replaces the banners and order 5 becomes its own slider row. Because each such
                // slider clears the list first, the last one processed decides what the pager
                // shows.
                if (h.element_order < 4) {
                    (ctx.banners).clear()
                    h.details?.let { (ctx.banners).addAll(it) }
                    if ((ctx.banners).isNotEmpty()) {
                        ctx.activity?.let {
                            ctx.bannerAdapter = BannerAdapter(it, ctx.banners)
                            ctx.bannerAdapter?.setViewPagerItemClick(ctx)
                            ctx.binding?.viewPager?.adapter = ctx.bannerAdapter
                        }
                    } else {
                        // With no banner entries the pager is hidden, and no adapter is created.
                        ctx.setPagerVisible(false)
                    }
                } else {
                    ctx.addSliderRowInternal(h)
                }

            } else
                if (h.element_type.equals("category")) {
                    if (h.element_id.equals("-263") || h.element_id.equals(
                            "-98"
                        )
                    ) {
                        // rows with these ids are not added
                    } else if (h.element_id.equals("-1111")) {
                        // A null homeMenuList adds nothing; the menu row is built with an empty
                        // title.
                        h.homeMenuList?.let {
                            ctx.rowsAdapter?.add(
                                ctx.createMenuRowInternal(
                                    it, "", HomeMenuPresenter(ctx.requireActivity()),
                                    1, h.eref_id
                                )
                            )
                        }
                    } else {
                        ctx.addHomeRow(h, h.eref_id)
                    }
                } else if (h.element_type.equals("jgsnode")) {
                    // One jgsnode element can add up to two rows, recently played from jgsfData
                    // and then recommendations, each checked on its own.
                    Log.d(ctx.TAG, "handleHomeData:jgsnode ")
                    h.jgsfData?.run {
                        if (results.isNotEmpty()) {
                            // A non-numeric element_id throws in toInt() here, and the catch below
                            // then skips only this element.
                            ctx.rowsAdapter?.add(
                                ctx.createRecentlyPlayedRowInternal(
                                    results,
                                    h.element_name ?: "",
                                    RecentlyPlayedCardPresenter(ctx.requireActivity()),
                                    h.element_id.toInt(),
                                    h.eref_id,
                                    cat_id
                                )
                            )
                        }
                    }

                    h.userRecommendations?.let {
                        it.userRecommendations?.let { resultsArray ->
                            if (resultsArray.isNotEmpty()) {
                                // Analytics are updated with ctx.startTimeMillis only when
                                // recommendations are present, and this happens before the row is
                                // added.
                                val tracker = Tracker.getInstance(ctx.context, null, null)
                                tracker.updateAnalyticsRCAData(ctx.startTimeMillis, "")
                                // If toInt fails at this point, the catch skips only this row; a
                                // recently played row already added for the element stays.
                                ctx.rowsAdapter?.add(
                                    ctx.createRecommendedRowInternal(
                                        resultsArray,
                                        "Recommended For You",
                                        RecommendedPresenter(ctx.context),
                                        h.element_id.toInt(),
                                        h.eref_id
                                    )
                                )
                            }
                        }
                    }
                }

          } catch (e: Exception) {
              // Logged with the exception; rows already added for this element remain in the
              // adapter.
              Log.e(ctx.TAG, "handleHomeData: element skipped", e)
          }
        }

        // A null rowsAdapter yields null, not 0, so the empty state is not shown.
        if (ctx.rowsAdapter?.size() == 0) {
            ctx.showEmptyStateInternal()
        }

    } catch (e: Exception) {
        // failures while building the rows are ignored
    }

}
