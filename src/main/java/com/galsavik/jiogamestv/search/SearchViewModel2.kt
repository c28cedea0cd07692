/*
 * A ViewModel that owns one SearchManager for its whole lifetime and forwards each search call to
 * it with the same arguments.
 */
package com.galsavik.jiogamestv.search

import android.content.Context
import androidx.lifecycle.ViewModel

class SearchViewModel2: ViewModel() {

    private val repository = SearchManager()

    fun search(query: String, searchType: String, handler: SearchResultListener2, activity: Context) {
        repository.search(query, searchType, handler, activity)
    }
}
