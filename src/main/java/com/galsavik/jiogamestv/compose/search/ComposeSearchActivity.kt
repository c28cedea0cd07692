/*
 * Hosts the Compose search screen and feeds it state from two view models and from incoming
 * intents. On creation it remembers result and query states, then sends the starting intent and
 * later ones through onNewIntent. There, a listener registered with the activity passes each
 * intent to handleIntent, which fills those states. A keyed effect fetches home page data once,
 * and again whenever SearchScreen sets doAgainApi back to true.
 */
package com.galsavik.jiogamestv.compose.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.util.Consumer
import androidx.hilt.navigation.compose.hiltViewModel
import com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel
import com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel
import com.galsavik.jiogamestv.models.search.Results
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeSearchActivity:Hilt_ComposeSearchActivity() {
    private val newIntentListeners = mutableListOf<Consumer<Intent>>()


    /**
     * A null intent changes nothing. No extras clears the results but keeps the query, and
     * EMPTY_RESULT true clears the results. Having both VOICE_ASSISTANT and SEARCH_RESULT loads
     * the serialized list, and any other extras leave the results as they were. A null
     * searchResults skips every results update.
     */
    fun handleIntent(intent: Intent?,searchResults: MutableState<ArrayList<Results>?>?,searchQuery:MutableState<String?>)
    {
        intent?.let {
            if (intent.extras != null) {
                // An intent with extras but no SEARCH_QUERY sets the query to null.
                searchQuery.value = intent.getStringExtra("SEARCH_QUERY")
                Log.d("ComposeSearchActivity", "In handle intent")
                if (intent.extras!!
                        .getBoolean("EMPTY_RESULT", false)
                ) {
                    searchResults?.let { it.value = null }
                } else if (intent.extras!!
                        .containsKey("VOICE_ASSISTANT") && intent.extras!!
                        .containsKey("SEARCH_RESULT")
                ) {
                    // A payload that is not a List fails the safe cast and gives null results
                    // instead of throwing. The list is copied into a new ArrayList so the state
                    // gets a fresh object.
                    val voiceResults = intent.getSerializableExtra("SEARCH_RESULT") as? List<Results>
                    searchResults?.let { it.value = if (voiceResults != null) ArrayList(voiceResults) else null}
                } else {
                    // Do-Nothing
                }
            } else {
                searchResults?.let { it.value = null }
            }
        }


    }
    /**
     * Results are an ArrayList inside a MutableState, so Compose sees a change only when a new
     * list is assigned, which handleIntent does each time.
     */
    @SuppressLint("MutableCollectionMutableState")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            val searchViewModel = hiltViewModel<SearchViewModel>()

            val searchResponse by searchViewModel.mSearchResponse.observeAsState()

            var searchResults = remember { mutableStateOf<ArrayList<Results>?>(null) }

            val searchQuery= remember { mutableStateOf<String?>(null) }

            Log.d("ComposeSearchActivity","In Activity")

            // Handle the initial intent
            LaunchedEffect(Unit) {
                Log.d("ComposeSearchActivity","In Launched")
                // This sends the launch intent down the same listener path as later intents. The
                // DisposableEffect below registers its listener when the composition is applied,
                // before this coroutine body runs.
                onNewIntent(intent)
            }

            // Register new intent listener for search queries
            DisposableEffect(Unit) {
                Log.d("ComposeSearchActivity","In Disposable effect")
                val intentListener = Consumer<Intent> { intent ->
                    handleIntent(intent,searchResults,searchQuery)
                }
                // super.onNewIntent in androidx ComponentActivity hands each intent to listeners
                // added here. onDispose removes the listener so the states of a disposed
                // composition stop receiving intents.
                addOnNewIntentListener(intentListener)

                onDispose { removeOnNewIntentListener(intentListener) }
            }

            val gamesHomeViewModel = hiltViewModel<ComposeHomeViewModel>()
            var doAgainApi = remember{
                mutableStateOf(true)
            }

            val tid = "199".toInt()
            // The flag starts true, so the first composition fetches and sets it false. If
            // SearchScreen sets it true again, the key changes and the fetch repeats.
            LaunchedEffect (key1 = doAgainApi.value){
                if(doAgainApi.value){
                    gamesHomeViewModel.fetchHomePageData(tid)
                    doAgainApi.value = false
                }
            }
            val homePageResponse = gamesHomeViewModel.homeResponse.observeAsState()



            Log.d("ComposeSearchActivity",searchResults.toString())
            SearchScreen(searchViewModel::search,searchResults,searchQuery,searchResponse,handleBackPress={finish()},isFocusedToHorizontalPager = {}, 
                searchViewModel, doAgainApi = doAgainApi, tid = tid, homePageResponse.value
            )
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
           Log.d("ComposeSearchActivity","onNewIntent")
            // These run after super, so listeners added through addOnNewIntentListener have
            // already handled the intent.
            newIntentListeners.forEach { listener ->
                listener.accept(intent)
            }
        }

    }

}
