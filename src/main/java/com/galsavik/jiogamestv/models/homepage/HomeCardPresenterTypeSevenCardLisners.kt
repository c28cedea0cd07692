/*
 * Callback interface that receives a DetailsModel when an item is clicked.
 */
package com.galsavik.jiogamestv.models.homepage

interface HomeCardPresenterTypeSevenCardLisners {
    fun onItemClicked(detailsModel: DetailsModel)
}
