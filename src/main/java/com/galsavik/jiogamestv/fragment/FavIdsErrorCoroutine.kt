/*
 * Handles a failed favourites request. It reports the Volley error through Common.handleApiError,
 * then seeds the local favourites table from finalList, skipping null entries, but only when no
 * favourites are saved yet.
 */
package com.galsavik.jiogamestv.fragment

import com.android.volley.VolleyError
import com.galsavik.jiogamestv.models.db.FavouriteIdsModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback

internal suspend fun FavIdsErrorCoroutineScope(
    error: VolleyError,
    fragment: MainFragment,
    callback: ResultCallback<Boolean?>,
    finalList: List<FavouriteIdsModel?>?
) {
    Common.handleApiError(error, fragment.activity, callback, "GET", "gfl")
    val savedFavs = MainFragment.getRepository(fragment).getFavourites()
    // If any favourites are already stored, finalList is ignored entirely.
    if (savedFavs == null || savedFavs.isEmpty()) {
        if (finalList != null && finalList.size > 0) {
            for (favouriteIdsModel in finalList) {
                if (favouriteIdsModel != null) {
                    MainFragment.getRepository(fragment).insertTableFavourite(
                        favouriteIdsModel.gameId
                    )
                }
            }
        }
    }
}
