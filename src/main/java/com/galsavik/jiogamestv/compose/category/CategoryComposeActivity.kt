/*
 * Shows a paged category list chosen by launch extras: it reads ids from the intent, asks the Hilt
 * view model for a paging flow, renders one of two pages and logs a page view.
 */
package com.galsavik.jiogamestv.compose.category

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import dagger.hilt.android.AndroidEntryPoint

/*
  all category list activity
 */
@AndroidEntryPoint
class CategoryComposeActivity : Hilt_CategoryComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // These defaults hold when the intent has no id extra.
            var id = 0
            var eref_id = 0
            var gType = -1
            var tid = 109
            var imageurl = ""
            // The other extras are read only when id is present; imageurl takes the name extra.
            if(intent.hasExtra("id")){
                id = intent.getIntExtra("id", 0)
                 eref_id = intent.getIntExtra("eref_id", 0)
                 gType = intent.getIntExtra("gType", -1)
                 imageurl = intent.getStringExtra("name") ?: ""
                 tid = intent.getIntExtra("tid",109)
            }
            var viewModel = hiltViewModel<CategoryViewModel>()
            val data = viewModel.getCateGoryList(id, eref_id ,gType).collectAsLazyPagingItems()
            Log.d("CategoryPage Home data ", "Home data : ${data}.")
            // An id of -91 switches to the CS page layout.
            if (id != -91)
                CategoryPage(data, imageurl)
            else
                CategoryCSPage(data, imageurl)

            // A tid of 197 logs as cdrc; anything else, including the default 109, logs as gdrc.
            analiticsPageView(
                if (tid == "197".toInt()) "cdrc" else "gdrc",
                "",
                "",
                "n"
            ) { System.currentTimeMillis() }
        }
    }
}
