/*
 * Fetches a page of URIs for an element or a tab, resolves them into categories, stores those
 * categories, and returns the URIs with their '#' part removed. observeCategories reads stored
 * categories back from the DAO for a given URI list. The two fetch methods differ only in which
 * service endpoint they call, and both request PAGE_LIMIT items.
 */
package app.repository

import api.ClaimsResolver
import api.ElementDataService
import app.video.data.BaseDao
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.ResolveRequest
import kotlinx.coroutines.flow.Flow

class CategoryListRepository(
    private val uriListService: ElementDataService,
    private val claimService: ClaimsResolver,
    private val baseDao: BaseDao
) {

    fun observeCategories(
        uris: List<String>
    ): Flow<List<Category>> {
        return baseDao.getCategories(uris)
    }

    suspend fun getCategoryIdsForElement(element_id: String?, sortOrder: String?, offset: String?): List<String> {
            // The offset is passed through unchanged. PAGE_LIMIT is a string to match the service
            // parameters.
            val response = uriListService.getElementDataById(element_id, sortOrder, offset, PAGE_LIMIT)
            val uris = response.uris
            // The full URIs, '#' part included, are sent for resolution. Only the returned list is
            // stripped, so "a#1" is resolved as sent and returned as "a".
            val categoryMap = claimService.resolveCategories(ResolveRequest(uris))

            // Store the resolved categories.
            baseDao.insertCategories(categoryMap.values.toList())
            // Return the uris without their '#' suffix.
            return uris.map { it.substringBefore('#') }
        }


        suspend fun getCategoryIdsForTab(tab_id: String?, sortOrder: String?, offset: String?): List<String> {

            // Same steps as getCategoryIdsForElement, but the page is selected by tab_id.
            val response = uriListService.getElementDataByTab(tab_id, sortOrder, offset, PAGE_LIMIT)
            val uris = response.uris
            val categoryMap = claimService.resolveCategories(ResolveRequest(uris))

            // Store the resolved categories.
            baseDao.insertCategories(categoryMap.values.toList())
            // Return the uris without their '#' suffix.
            return uris.map { it.substringBefore('#') }
        }


    companion object {
        /**
         * Fixed page size for both fetch methods.
         */
        private const val PAGE_LIMIT = "20"

        private const val PAGE_OFFSET = "0"
    }
}
