/*
 * Receives category results: onItemsLoaded with items and the next page link, or onSearchComplete
 * otherwise.
 */
package com.galsavik.jiogamestv.verticalgridview

import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.util.VoidCallback

interface VerticalGridResultHandler : VoidCallback {
    fun onSearchComplete()
    fun onItemsLoaded(itemAllGames: ArrayList<ItemAllModel>?, nextPage: String)
}
