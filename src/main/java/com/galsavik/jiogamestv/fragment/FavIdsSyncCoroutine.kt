/*
 * Merges the server's favourites reply into the repository. It stamps serverFavDate, then reads
 * the integer game ids in the favorites array. Ids not yet favourited are inserted, and known ids
 * get updateDataMyGame(true, id).
 */
package com.galsavik.jiogamestv.fragment

import org.json.JSONException
import org.json.JSONObject

internal suspend fun FavIdsSyncCoroutineScope(response: String?, fragment: MainFragment) {
    if (response == null) return


        // The timestamp is written before parsing, so it changes even when the JSON is malformed.
        MainFragment.getPreferenceManager(fragment)!!.putLong(
            "serverFavDate",
            System.currentTimeMillis()
        )
        try {
            val jsonObject = JSONObject(
                response as String
            )
            val jsonArray = jsonObject.getJSONArray("favorites")
            for (i in 0 until jsonArray.length()) {
                val gameId = jsonArray.getInt(i)
                if (!MainFragment.getRepository(fragment).isGameFavourite(gameId)) {
                    MainFragment.getRepository(fragment).insertTableFavourite(gameId)
                } else {
                    MainFragment.getRepository(fragment).updateDataMyGame(true, gameId)
                }
            }
        } catch (e: JSONException) {
            // A parse error is only logged, and ids handled before the bad entry stay written.
            e.printStackTrace()
        }

}
