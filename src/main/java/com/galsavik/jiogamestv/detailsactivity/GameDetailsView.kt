/*
 * Callback contract the details data layer uses to report to the screen: parsed and raw JSON
 * results for details and feedback, progress state, and errors, whose timeout argument defaults to
 * 400.
 */
package com.galsavik.jiogamestv.detailsactivity

import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse
import org.json.JSONObject

interface GameDetailsView  {
    fun onGameDetailsLoaded(gameDetailsResponse: GameDetailsResponse?, storeInRoom: Boolean)
    fun onGameDetailsJson(gameDetailsJSON: JSONObject?)
    fun onFeedBack(gameRatingResponse: FeedBack?)
    fun onRatingJson(gameRatingResponseJSON: JSONObject?)
    fun showProgress()
    fun hideProgress()
    fun error(timeout: Int = 400)
}
