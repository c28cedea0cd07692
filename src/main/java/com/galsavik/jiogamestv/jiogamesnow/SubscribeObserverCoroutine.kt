/*
 * Applies a home page API result to the fragment. It dismisses the loading dialog and records app
 * load time once after the splash. It then shows either the empty state or the first five sections
 * at most. A non-empty cloud whitelist on the first section is reported to MainActivity, and on
 * devices older than Android 9 focus is placed by hand.
 */
package com.galsavik.jiogamestv.jiogamesnow

import android.os.Build
import android.util.Log
import android.view.View
import app.common.data.ApiResult
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.arena.view.EarnDailyBonusDialog
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

internal fun JioGamesNowFragment.subscribeObserverCoroutine(result: ApiResult<List<HomeResponseModel>>) {
    try {
        dismissLoadingDialog()
        Log.d("apploadtime", "preferenceManager?.getBoolean(Constants.SPLASH_ACTIVITY)" + preferenceManager?.getBoolean("SPLASH_ACTIVITY"))
        // The flag is cleared right after marking, so the load time is recorded only once per time
        // it is set. Any exception here or below lands in the empty outer catch, and the rest is
        // skipped.
        if (preferenceManager?.getBoolean("SPLASH_ACTIVITY")!!) {
            analytics?.markAppLoaded(System.currentTimeMillis())
            preferenceManager?.putBoolean("SPLASH_ACTIVITY", false)
        }

        // This cast requires a Success; any other ApiResult throws ClassCastException and ends the
        // whole handler.
        val data: List<HomeResponseModel> = (result as ApiResult.Success<List<HomeResponseModel>>).data

        if (data.isEmpty()) {
            showEmptyStateInternal()
        } else {
            var bannerList = data
            // For example, 8 sections become the first 5 (indices 0 to 4); 5 or fewer pass
            // unchanged.
            if (bannerList.size > 5) {
                bannerList = bannerList.subList(0, 5)
            }

            handleHomeDataCoroutine(bannerList, this)

            try {
                // Only the first section's cloud_whitelist is consulted.
                val cloud_whitelist: JsonElement? = if (bannerList.isNotEmpty()) {
                    bannerList[0].cloud_whitelist
                } else {
                    null
                }
                if (cloud_whitelist != null && cloud_whitelist.isJsonObject) {
                    val jsonObj: JsonObject = cloud_whitelist.asJsonObject
                    Log.d(TAG, "cloud_whitelist:$jsonObj")
                    // An object with at least one key notifies MainActivity; an empty object or a
                    // non-object value does nothing, and errors are only logged.
                    if (jsonObj.entrySet().isNotEmpty() && activity != null) {
                        (activity as MainActivity).onFragmentChanged(true)
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "cloud_whitelist:" + e.localizedMessage)
            }


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val fm = childFragmentManager
                val dialogFragment = fm.findFragmentByTag(EarnDailyBonusDialog::class.toString())
                val isDErnaDialogShowing: Boolean? = (dialogFragment as EarnDailyBonusDialog?)?.dialog?.isShowing
                var showdialog = false
                // A visible daily bonus dialog that is not being removed keeps focus, so the
                // banner and root do not take it.
                if (isDErnaDialogShowing == true && dialogFragment != null && !dialogFragment.isRemoving) {
                    dialogFragment.view?.requestFocus()
                    showdialog = true
                }

                if (binding?.viewPager!!.visibility == View.VISIBLE) {
                    if (!showdialog) {

                        binding?.viewPager?.requestFocus()
                    }
                    binding?.viewPager?.isSelected = true
                    // The banner timer is cancelled once the pager holds selection.
                    cancelBannerTimer()
                } else {
                    if (!showdialog) binding?.root?.requestFocus()
                }
            }

            // Clear the row selection and refresh the header colours
            rowsFragment?.verticalGridView?.selectedPosition = -1
            listRowPresenter?.updateHeaderColor()
        }
    } catch (e: Exception) {
    }
}
