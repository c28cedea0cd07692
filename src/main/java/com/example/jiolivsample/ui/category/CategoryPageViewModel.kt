/*
 * Loads one category page and publishes it as a Result on a StateFlow that starts at Loading. Each
 * load reads the category id from saved state, fetches the category data and three URL lists from
 * the repository, then combines five repository flows into one CategoryPageGrid. Any exception
 * during a load goes to the shared handler, which logs it and publishes Result.Error. The init
 * block starts the first load; updateData pushes a new offset to the repository, cancels the
 * running load and starts a fresh one.
 */
package com.example.jiolivsample.ui.category

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.CategoryPageRepository
import categorypage.CategoryPageGrid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CategoryPageViewModel(
    private val categoryPageRepository: CategoryPageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val logTag = "CategoryPageVM"

    /**
     * The lambda reads mutableState only when it runs, after every field is initialized. A
     * Throwable that is not an Exception is wrapped so it still fits Result.Error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.localizedMessage?.let { Log.e(logTag, it) }
        mutableState.value = Result.Error(throwable as? Exception ?: Exception(throwable))
    }

    /**
     * This may be null. Each load dereferences it with !!, so a missing key throws inside the
     * coroutine, and the handler turns that into an Error state.
     */
    private val categoryId: String? = savedStateHandle["category_id"]

    /**
     * Holds the value most recently passed to the repository through setOffset or updateData.
     */
    private var offset: String = "0"

    private var loadJob: Job? = null

    private val mutableState = MutableStateFlow<Result<CategoryPageGrid>>(Result.Loading)

    val state: StateFlow<Result<CategoryPageGrid>> = mutableState

    /**
     * Stores the offset without starting a load, so the published state does not change.
     */
    fun setOffset(offset: String) {
        this.offset = offset
        categoryPageRepository.setOffset(offset)
    }

    fun updateData(offset: String) {

        this.offset = offset
        categoryPageRepository.setOffset(offset)

        // Cancelling first stops the old combine collector, so it cannot overwrite the new load's
        // state with stale results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(exceptionHandler) {

            // These repository calls run one after another inside the coroutine.
            val categoryPage = categoryPageRepository.fetchCategoryData(categoryId!!)

            val mvUrls = categoryPageRepository.fetchVideos(categoryId, "mv")
            val mrUrls = categoryPageRepository.fetchVideos(categoryId, "mr")
            val liveUrls = categoryPageRepository.fetchLiveVideos(categoryId)

            // Urls are looked up without their '#' fragment
            combine(
                categoryPageRepository.getCategory(categoryId),
                categoryPageRepository.getVideos(mvUrls.map {
                    // For example, "abc#t=10" becomes "abc", and a URL without '#' stays as it is.
                    it.substringBefore('#')
                }),
                categoryPageRepository.getVideos(liveUrls.map {
                    it.substringBefore('#')
                }),
                categoryPageRepository.getVideos(mrUrls.map {
                    it.substringBefore('#')
                }),
                categoryPageRepository.getChannels(categoryPage.streamers.map {
                    it.channelUrl.substringBefore('#')
                })
            ) { category, mv, live, mr, streamers ->
                Result.Success(
                    CategoryPageGrid(
                        category = category,
                        videos = mv,
                        lives = live,
                        previousLives = mr,
                        streamers = streamers
                    )
                )
            }.collect {
                // combine emits only after all five flows have emitted once. After that, any later
                // emission from one flow publishes a fresh Success.
                mutableState.value = it
            }

        }
    }

    init {
        // This first load sets no offset, so it runs with whatever offset the repository already
        // holds.
        loadJob = viewModelScope.launch(exceptionHandler) {

            val categoryPage = categoryPageRepository.fetchCategoryData(categoryId!!)

            val mvUrls = categoryPageRepository.fetchVideos(categoryId, "mv")
            val mrUrls = categoryPageRepository.fetchVideos(categoryId, "mr")
            val liveUrls = categoryPageRepository.fetchLiveVideos(categoryId)

            // Urls are looked up without their '#' fragment
            combine(
                categoryPageRepository.getCategory(categoryId),
                categoryPageRepository.getVideos(mvUrls.map {
                    it.substringBefore('#')
                }),
                categoryPageRepository.getVideos(liveUrls.map {
                    it.substringBefore('#')
                }),
                categoryPageRepository.getVideos(mrUrls.map {
                    it.substringBefore('#')
                }),
                categoryPageRepository.getChannels(categoryPage.streamers.map {
                    it.channelUrl.substringBefore('#')
                })
            ) { category, mv, live, mr, streamers ->
                Result.Success(
                    CategoryPageGrid(
                        category = category,
                        videos = mv,
                        lives = live,
                        previousLives = mr,
                        streamers = streamers
                    )
                )
            }.collect {
                mutableState.value = it
            }

        }
    }
}
