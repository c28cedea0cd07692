/*
 * Loads the category list for an element or a tab, both taken from saved navigation arguments, and
 * exposes it as a state flow of results. Each pageTrigger value becomes category ids through the
 * repository, using the current offset, and those ids become a live category stream. One
 * collection job at a time writes that stream into mutableState through CategoryStateEmitter, and
 * CategoryErrorHandler turns failures into an error state.
 */
package com.example.jiolivsample.ui.categorylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.CategoryListRepository
import com.example.jiolivsample.model.Category
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class CategoryListViewModel (
    private val categoryListRepository: CategoryListRepository,
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    internal val tag = "CategoryListPageVM"

    private val exceptionHandler = CategoryErrorHandler(this)

    private val elementId: String? = savedStateHandle["element_id"]
    private val tabId: String? = savedStateHandle["tab_id"]

    /**
     * This is read only when pageTrigger emits, so resetOffset alone does not refetch.
     */
    private var offset: String = "0"

    private var collectJob: Job? = null

    internal val mutableState = MutableStateFlow<Result<List<Category>>>(Result.Success(emptyList()))
    val pageTrigger = MutableStateFlow("pp")

    val state: StateFlow<Result<List<Category>>> = mutableState

    private val categoriesFlow = pageTrigger
        .mapLatest {
            // An element id takes precedence, and the tab id is used only when no element id was
            // passed.
            if(elementId != null)
                categoryListRepository.getCategoryIdsForElement(elementId, it, offset)
            else
                categoryListRepository.getCategoryIdsForTab(tabId!!, it, offset)
        }
        .flatMapLatest {
            categoryListRepository.observeCategories(it)
        }

    /**
     * This block runs after categoriesFlow is set, because Kotlin runs initializers in source
     * order.
     */
    init {
        updateState()
    }

    fun resetOffset() {
        offset = "0"
    }

    fun updateOffset(offset: String) {
        this.offset = offset
        updateState()
    }

    private fun updateState() {
        // Cancelling the old job stops a stale collection from overwriting the new state.
        collectJob?.cancel()
        collectJob = viewModelScope.launch(exceptionHandler) {
            categoriesFlow.collect(CategoryStateEmitter(this@CategoryListViewModel))
        }
    }
}
