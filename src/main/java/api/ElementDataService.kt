/*
 * Declares Retrofit calls that fetch a UriListResponse from one endpoint, choosing the element
 * either by tab id or by element id.
 */
package api

import com.example.jiolivsample.model.UriListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ElementDataService {

    /**
     * Retrofit leaves out null query values, so sort and offset are optional, while limit is
     * always sent.
     */
    @GET("config/element/data")
    suspend fun getElementDataByTab(
        @Query("tabId") tabId: String?,
        @Query("sort") sort: String?,
        @Query("offset") offset: String?,
        @Query("limit") limit: String
    ): UriListResponse


    @GET("config/element/data")
    suspend fun getElementDataById(
        @Query("elementId") elementId: String?,
        @Query("sort") sort: String?,
        @Query("offset") offset: String?,
        @Query("limit") limit: String
    ): UriListResponse

}
