/*
 * Copies each emitted category list into the view model's state as a success, which replaces any
 * earlier error.
 */
package com.example.jiolivsample.ui.categorylist

import app.common.Result
import com.example.jiolivsample.model.Category
import kotlinx.coroutines.flow.FlowCollector

class CategoryStateEmitter(
    private val model: CategoryListViewModel
) : FlowCollector<List<Category>> {
    override suspend fun emit(value: List<Category>) {
        model.mutableState.value = Result.Success(value)
    }
}
