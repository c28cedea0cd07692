/*
 * Applies a home page API result to the games home fragment. It closes the loading dialog, records
 * the app load time once after splash, and then shows either the empty state or up to five rows.
 * The rows are rendered by a coroutine, and a non-empty cloud whitelist in the first row notifies
 * the main activity. Below Android P it then sets focus, and finally it hides the headers and
 * clears the row selection.
 */
package com.galsavik.jiogamestv.home

import android.os.Build
import android.util.Log
import android.view.View
import androidx.leanback.app.BrowseSupportFragment
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.arena.view.EarnDailyBonusDialog
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import app.home2.HomeNavigationFragment
import app.common.data.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubscribeCollector(
    private val fragment: GamesHomeFragment,
    private val result: ApiResult<List<HomeResponseModel>>,
) {
    fun collect() {
        try {
            // Runs first, so the loading dialog closes even for empty data or a failed step.
            fragment.dismissLoadingDialog()

            Log.d(
                "apploadtime",
                "myPreferenceManager?.getBoolean(Constants.SPLASH_ACTIVITY)${fragment.preferenceManager?.getBoolean(
                    "SPLASH_ACTIVITY"
                )}"
            )
            // The flag marks the first load after splash: it is cleared after marking, so later
            // refreshes don't record the load time again.
            if (fragment.preferenceManager?.getBoolean("SPLASH_ACTIVITY")!!) {
                fragment.analytics?.markAppLoaded(System.currentTimeMillis())
                fragment.preferenceManager?.putBoolean("SPLASH_ACTIVITY", false)
            }
            // Assumes a success result; any other type throws here and goes to the outer catch.
            val data = (result as ApiResult.Success).data
            if (data.isEmpty()) {
                fragment.showEmptyState()
            } else {
                var homeResponseModelList: List<HomeResponseModel> = data

                // Only the first five rows are kept, for example 8 rows become rows 0 to 4.
                if (data.size > 5) {
                    homeResponseModelList = data.subList(0, 5)
                }
                // Launch queues the render on the main dispatcher, so the steps below run without
                // waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    HomeDataCoroutine(homeResponseModelList, fragment).invoke()
                }

                try {
                    // Only the first row's whitelist is checked, and errors here are caught so the
                    // rest still runs.
                    if (homeResponseModelList != null && homeResponseModelList.size > 0 && homeResponseModelList[0].cloud_whitelist != null) {

                        if (homeResponseModelList[0].cloud_whitelist!!.isJsonObject) {
                            val cloudWhitelist =
                                homeResponseModelList[0].cloud_whitelist
                            Log.d(fragment.logTag, "cloud_whitelist:${cloudWhitelist}")

                            if (!cloudWhitelist!!.entrySet()
                                    .isEmpty() && fragment.activity != null
                            ) {
                                (fragment.activity as MainActivity).onFragmentChanged(true)

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(fragment.logTag, "cloud_whitelist:${Unit}")
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                    val dailyDialog =
                        fragment.childFragmentManager.findFragmentByTag(EarnDailyBonusDialog::class.toString()) as EarnDailyBonusDialog?
                    var isDailogVisible = false
                    // A dialog counts as visible only while it is showing and not being removed,
                    // so it keeps focus.
                    if (dailyDialog != null && dailyDialog.dialog?.isShowing == true && !dailyDialog.isRemoving) {
                        isDailogVisible = true
                        dailyDialog.view?.requestFocus()
                    }

                    // The banner pager takes focus when visible; otherwise the root view does.
                    if (fragment.homeFragmentBinding?.viewPager!!.visibility == View.VISIBLE) {

                        if (!isDailogVisible) {
                            fragment.homeFragmentBinding?.viewPager?.requestFocus()
                        }
                        fragment.homeFragmentBinding?.viewPager?.isSelected = true
                        fragment.hideBannerTimer()
                    } else {
                        if (!isDailogVisible) {
                            fragment.homeFragmentBinding?.root?.requestFocus()
                        }
                    }
                }

                // Assumes the parent chain is HomeNavigationFragment inside MainFragment.
                if (fragment.parentFragment != null) {
                    ((fragment.parentFragment as HomeNavigationFragment?)?.parentFragment as MainFragment).setHeadersState(
                        BrowseSupportFragment.HEADERS_HIDDEN
                    )
                }

                //Clear the row selection
                fragment.rowsFragment?.verticalGridView?.setSelectedPosition(-1)

                fragment.rowPresenter?.updateHeaderColor()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(fragment.logTag, "$e")

        }

    }
}
