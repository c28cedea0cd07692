/*
 * Turns a showcase template from the repository into one position-ordered list of rows, refreshes
 * that template in a loop, and loads single videos by URI. rows is derived from the repository's
 * template LiveData, so each new template value is rebuilt through buildRows. The refresh loop is
 * kept in fetchJob, which longPollShowcaseTemplate and cancelFetch cancel, while loading and
 * refreshing are flags shared with the repository and the UI.
 */
package com.example.jiolivsample.ui.showcase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ShowcaseRepository
import app.work.ExceptionHandlerFactory
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mapping.PositionProvider
import showcase.ShowcaseTemplateEntity
import kotlin.time.Duration.Companion.seconds

class ShowcaseViewModel(private val repository: ShowcaseRepository) : ViewModel() {
    private val TAG = "ShowcasePageVM"
    private val exceptionHandler = ExceptionHandlerFactory.create(TAG)

    var fetchJob: Job? = null
    var loading = MutableLiveData<Boolean>()
    var refreshing = MutableLiveData<Boolean>()
    private val template = repository.getShowcaseElements()
    val videoData = MutableLiveData<Video>()
    val rows: LiveData<List<PositionProvider>> = template.map { it: ShowcaseTemplateEntity? -> buildRows(it) }

    fun cancelFetch() = fetchJob?.cancel()

    /**
     * Joins category, channel and video elements plus the static row, then sorts by position.
     * sortedWith is stable, so equal positions keep that join order. Example: positions 3, 1, 2
     * come out as 1, 2, 3. A null template gives an empty list.
     */
    private fun buildRows(entity: ShowcaseTemplateEntity?) : List<PositionProvider> {

        entity?.let {
            var list = it.categoryElements+it.channelElements+it.videoElements
            var allRows = list.toMutableList()
            allRows.add(it.staticRow)
            return allRows.sortedWith(Comparator { obj1, obj2 -> compareValues(obj1.position, obj2.position) })

        } ?: return emptyList<PositionProvider>()

    }

    fun fetchShowCase() {
        // Refetches the template every 30 seconds while the job is active
        fetchJob = viewModelScope.launch (exceptionHandler) {
            while(this.isActive) {
                repository.fetchShowcaseTemplate()
                delay(30.seconds)
            }
        }
    }

    fun longPollShowcaseTemplate(refresh: Boolean = false) {
        viewModelScope.launch {
            loading.postValue(false)
            repository.addUser(loading)
            (loading.value ?: false).let {
                if (!it) {
                    fetchJob?.cancel()
                    fetchShowCase()
                    if (refresh)
                        refreshing.postValue(true)
                }
            }
        }
    }

    fun fetchVideoByUri(uri: String) {
        viewModelScope.launch (exceptionHandler) {
            val videoResponse = repository.fetchVideoClaimFromUri(uri)
            // Responses of any other type are dropped without being posted.
            if (videoResponse is Video) {
                videoData.postValue(videoResponse)
            }
        }
    }
}
