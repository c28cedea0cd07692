/*
 * Lets a screen request category pages, passing each call straight to a repository that this
 * ViewModel owns.
 */
package com.galsavik.jiogamestv.verticalgridview

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel

class VerticalGridViewModel : ViewModel(){

    private val repository = VerticalGridRepository()

    /**
     * The defaults give a first-page request with gametype=0 appended.
     */
    fun getCategoryList(categoryId: Int, handler: VerticalGridResultHandler, erefId: Int, activity: Context, gameType: Int = 0, nextpage: String = "") {
        Log.d("TAG", "getCategoryList: $categoryId gametype $gameType")
        repository.getCategoryList(categoryId, handler, erefId, activity,gameType, nextpage)
    }

}
