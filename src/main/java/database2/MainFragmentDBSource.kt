/*
 * Gives the main screen suspend reads and background writes over the shared app database reached
 * through ApplicationController.db, covering saved games, favourites, downloads, search history,
 * stored recommendation responses, try-and-buy play counts and the cloud streaming config. The
 * class keeps no state of its own, and every call goes through a DAO of that shared db. Most
 * writes launch on a fresh IO coroutine scope and return at once, so a caller can't wait for them
 * and a read made right after may not see the change yet. Reads are suspend functions run in the
 * caller's coroutine, apart from the LiveData getter. The cloud config is kept as one JSON row
 * that setWelreVelConfig replaces and getWelreVelConfig parses, and both region lookups go through
 * that parse.
 */
package database2

import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.DownloadingModel
import com.galsavik.jiogamestv.models.db.FavouriteIdsModel
import com.galsavik.jiogamestv.models.db.MyGameModel
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel
import com.galsavik.jiogamestv.models.db.UserRecommendedModel
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.search.Results
import app.cloud.config.CloudStreamingRegion
import app.cloud.config.JioGamesCloudHandler
import app.welrevel.db.WelreVelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import database.DateTimeUtils

class MainFragmentDBSource {

    /**
     * Removes the favourite row for gameID in a launched coroutine that isn't awaited, so the
     * delete may finish after this returns.
     */
    fun deleteOneFav(gameID: Int) {
        with(CoroutineScope(Dispatchers.IO)) {
            launch {
                ApplicationController.db.favouritesDao().deleteByGameId(gameID)
            }
        }
    }

    /**
     * Deletes only the saved-game row, and any favourite row for the same id is left in place.
     */
    fun deleteOneMyGame(gameId: Int) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao().deleteByGameId(gameId)
        }
    }

    /**
     * The streaming regions of the "gamestream" provider in the stored cloud handler config; empty
     * when no config is stored or it names no such provider.
     */
    suspend fun getCloudStreamingRegions(): List<CloudStreamingRegion> {
        return getWelreVelConfig()?.gamePlay?.serviceProviders
            ?.firstOrNull { it.name == "gamestream" }?.regions ?: emptyList()
    }

    /**
     * Returns exactly what getCloudStreamingRegions gives and adds no filtering.
     */
    suspend fun getStreamers(): List<CloudStreamingRegion> {
        return getCloudStreamingRegions()
    }

    /**
     * Returns null unless the config table holds exactly one row, so zero rows or two or more both
     * give null, as does row data that Gson parses to null.
     */
    suspend fun getWelreVelConfig(): JioGamesCloudHandler? {
        var welreVelHandler: JioGamesCloudHandler? = null
        val welreVelConfigList = ApplicationController.db.WelreVelConfigDao().getAll()
        if (welreVelConfigList != null && welreVelConfigList.size == 1) {
            welreVelHandler = Gson().fromJson(
                welreVelConfigList[0]?.data,
                JioGamesCloudHandler::class.java
            ) as JioGamesCloudHandler?

            if (welreVelHandler != null)
                // The row's lastSyncTime overrides whatever sync time the parsed JSON carried, so
                // the result reports when the row itself was stored.
                welreVelHandler.lastsynctime = welreVelConfigList[0]?.lastSyncTime

            Log.d("DB", "getWelreVelConfig: " + welreVelHandler?.lastsynctime)
        }
        return welreVelHandler
    }

    fun updateFavoriteTimeByGameId(timestamp: Long, GameId: Int) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao().updateFavoriteTimeByGameId(timestamp, GameId)
        }
    }

    /**
     * Sets the recently-played flag and last-play timestamp for GameId together in one background
     * DAO call.
     */
    fun updateRecentlyPlayedGame(
        isPlayedRecently: Boolean,
        GameId: Int,
        lastPlaytod_timeStamp: Long
    ) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao()
                .updateRecentPlayedGameById(isPlayedRecently, GameId, lastPlaytod_timeStamp)
        }
    }

    suspend fun getFavouriteIds(): List<FavouriteIdsModel> {
        return ApplicationController.db.favouritesDao().getAll()
    }

    /**
     * Any exception from the query is logged and becomes an empty list, so callers can't tell a
     * failed read from an empty history.
     */
    suspend fun getRecentSearchResults(): List<Results> {
        val myGames: List<Results>
        try {
            myGames = ApplicationController.db.searchDao().getAll()
        } catch (e: Exception) {
            Log.e("getRecentSearchResults", e.toString())
            return emptyList()
        }

        return myGames
    }

    /**
     * A null package name returns null before the database is touched; otherwise the result is the
     * download row for that name, or null.
     */
    suspend fun getDownloadingModel(package_name: String?): DownloadingModel? {
        if (package_name == null) return null
        if (ApplicationController.db == null || ApplicationController.db.downloadDao() == null) return null
        val DownloadingModel =
            ApplicationController.db?.downloadDao()?.findByPackageName(package_name)
        return DownloadingModel
    }

    suspend fun getMyGame(game_id: Int): MyGameModel? {
        val myGames: MyGameModel? =
            ApplicationController.db.myGameDao().findByGameId(game_id)
        return myGames
    }

    /**
     * The row's response holds the JSON that insertUserResponse serialised from a
     * RecommendedGameItem list.
     */
    suspend fun getUserRecommended(recommendedResKey: String?): UserRecommendedModel? {
        return ApplicationController.db.responseDao().getMyResponse(recommendedResKey)
    }

    /**
     * Overload for games with a known last play time; it sets no favourite flag, so the model's
     * default stays.
     */
    fun insertGame(
        name: String?,
        url: String?,
        livePlayUrl: String?,
        category_name: String?,
        vender_name: String?,
        game_plateform: String?,
        package_name: String?,
        banner: String?,
        game_id: Int,
        recently_played: Boolean?,
        download_status: Int,
        download_id: Long,
        isActive: Boolean, apk_size: String?,
        time: String
    ) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val myGames = MyGameModel()
            myGames.name = name
            myGames.url = url
            myGames.livePlayURL = livePlayUrl
            myGames.categoryName = category_name
            myGames.vendor_name = vender_name
            myGames.game_platform = game_plateform
            myGames.package_name = package_name
            myGames.banner = banner
            myGames.gameId = game_id
            // A null recently_played makes !! throw inside the launched coroutine, so no row is
            // inserted and the caller is not told.
            myGames.isIs_recentally = recently_played!!
            myGames.download_id = download_id
            myGames.download_status = download_status
            myGames.isActive = isActive
            myGames.apk_size = apk_size
            myGames.last_play_time = time
            // Taken when the coroutine runs, which can be a little after the call returned.
            myGames.time_stamp = System.currentTimeMillis()
            ApplicationController.db.myGameDao().insertAll(myGames)
        }

    }

    /**
     * Overload that sets the favourite flag instead of a last play time, and can also stamp the
     * install time.
     */
    fun insertGame(
        name: String?,
        url: String?,
        livePlayUrl: String?,
        category_name: String?,
        vender_name: String?,
        game_plateform: String?,
        package_name: String?,
        banner: String?,
        game_id: Int,
        is_fav: Boolean?,
        recently_played: Boolean?,
        download_status: Int,
        download_id: Long,
        isActive: Boolean,  apk_size: String?,isInstallSuccuess: Boolean = false
    ) {
        Log.d("apk_size", "insertGame:apk_size $apk_size")
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val myGames = MyGameModel()
            myGames.name = name
            myGames.url = url
            myGames.livePlayURL = livePlayUrl
            myGames.categoryName = category_name
            myGames.vendor_name = vender_name
            myGames.game_platform = game_plateform
            myGames.package_name = package_name
            myGames.banner = banner
            myGames.gameId = game_id
            // Both is_fav and recently_played must be non-null, because either !! throwing here
            // stops the insert.
            myGames.isIs_favorite = is_fav!!
            myGames.isIs_recentally = recently_played!!
            myGames.download_id = download_id
            myGames.download_status = download_status
            myGames.isActive = isActive
            myGames.apk_size = apk_size
            myGames.time_stamp = System.currentTimeMillis()

            // Only a successful install sets download_timestamp, and otherwise the field keeps the
            // model's default.
            if(isInstallSuccuess)
                myGames.download_timestamp = System.currentTimeMillis()

            ApplicationController.db.myGameDao().insertAll(myGames)
        }

    }

    /**
     * Refreshes time_stamp with the current millis, and updateDataMyGame calls it after every
     * favourite change.
     */
    fun updateAlltimeStamp(gameID: Int) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao()
                .updateTimeStampGameId(System.currentTimeMillis(), gameID)
        }
    }

    /**
     * Creates or updates the try-and-buy row for gameId. For example, a first call (5, 2, 3)
     * inserts played_count 2 and limit 3, and a later call (5, 3) sets played_count 3 while the
     * limit stays 3.
     */
    fun insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(gameId: Int, playCount: Int, free_trail_limit: Int = 0,postResult: Boolean = false){
      Log.d("manoj", "insertOrUpdateTryAndBuyGameWithUpdatedPlayCount:playedcount"+playCount)

        // The SupervisorJob has no parent, so this scope is not tied to any caller's lifecycle.
        val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))
        coroutineScope.launch {
              // The lookup and the insert are separate DAO calls in the same coroutine, and a null
              // result means no row exists for gameId yet.
              if(isTryAndBuyGame(gameId) == null){
                  val TryAndBuyIdsModel = TryAndBuyIdsModel()
                  TryAndBuyIdsModel.gameId = gameId
                  TryAndBuyIdsModel.time_stamp = DateTimeUtils.getCurrentTimeStamp()
                  TryAndBuyIdsModel.played_count = playCount
                  TryAndBuyIdsModel.free_trail_limit = free_trail_limit
                  ApplicationController.db.TryAndBuyDao().insertAll(TryAndBuyIdsModel)

             }else{
                  // When a row exists only played_count changes, so a free_trail_limit passed here
                  // is ignored.
                  if(!postResult) {
                      ApplicationController.db.TryAndBuyDao().updatePlayedCount(playCount, gameId)

                  }else{
                      ApplicationController.db.TryAndBuyDao().updatePlayedCount(playCount, gameId)
                        // postResult only adds this read-back and log after the same update.
                        var result = isTryAndBuyGame(gameId)
                    Log.d("manoj", "insertOrUpdateTryAndBuyGameWithUpdatedPlayCount: post result db "+result!!.played_count)
                      }
                }

       }

    }

    /**
     * Suspends until the insert ends, and a failure is logged without being rethrown.
     */
    suspend fun insertSearchResults(searchedResults: ArrayList<Results>) {
        try {
            ApplicationController.db.searchDao().insert(searchedResults)
        } catch (e: Exception) {
            Log.e("getRecentSearchResults", e.toString())
        }
    }

    fun insertUserResponse(
        recommendedGames: List<RecommendedGameItem>,
        recommendedResKey: String
    ) {
        // The model is built on the caller's thread before the launch, with recommendedGames
        // serialised to JSON by Gson.
        val gson = Gson()
        val model = UserRecommendedModel()
        model.key = recommendedResKey
        model.response = gson.toJson(recommendedGames)
        model.lastInsertedTimeStamp = DateTimeUtils.getCurrentTimeStamp()
        Log.d("TAG", "insertUserResponse: " + recommendedGames.size)

        var coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // For an existing key only the response and a fresh timestamp are written; otherwise
            // the whole model, key included, is inserted.
            if (isUserResponseExist(recommendedResKey)) {
                ApplicationController.db.responseDao().updateResponseByKey(
                    model.response!!,
                    DateTimeUtils.getCurrentTimeStamp(),
                    recommendedResKey
                )
            } else {
                ApplicationController.db.responseDao().insert(arrayOf(model))
            }
        }
    }

    /**
     * The row is stamped with DateTimeUtils.getCurrentTimeStamp, the same source the try-and-buy
     * and response rows use.
     */
    fun inserttableFavourite(gameId: Int) {
        with(CoroutineScope(Dispatchers.IO)) {
            launch {
                val favouriteIdsModel = FavouriteIdsModel()
                favouriteIdsModel.gameId = gameId
                favouriteIdsModel.time_stamp = DateTimeUtils.getCurrentTimeStamp()
                ApplicationController.db.favouritesDao().insertAll(favouriteIdsModel)
            }
        }
    }

    /**
     * A null package name is passed straight to the DAO here, unlike getDownloadingModel, which
     * returns early.
     */
    suspend fun isExistDownloading(package_name: String?): Boolean {

        val DownloadingModel =
            ApplicationController.db.downloadDao().findByPackageName(package_name)

        if (DownloadingModel == null) {

            return false

        } else {

            return true
        }

    }

    /**
     * True only when the favourites table has a row for gameId.
     */
    suspend fun isExistFav(gameId: Int): Boolean {

        val FavouriteIdsModel = ApplicationController.db.favouritesDao().findByGameId(gameId)
        Log.d("DB", "isExistFav: $FavouriteIdsModel")

        if (FavouriteIdsModel == null) {

            return false

        } else {

            return true
        }

    }

    /**
     * True when a saved-game row exists for gameId, whatever its favourite or recent flags are.
     */
    suspend fun isExistMyGame(gameId: Int): Boolean {

        val myGame = ApplicationController.db.myGameDao().findByGameId(gameId)

        if (myGame == null) {

            return false

        } else {

            return true
        }

    }

    /**
     * Returns the row or null, and insertOrUpdateTryAndBuyGameWithUpdatedPlayCount reads null as
     * no try-and-buy record yet.
     */
    suspend fun isTryAndBuyGame(gameId: Int): TryAndBuyIdsModel? {

        val TryAndBuyIdsModel = ApplicationController.db.TryAndBuyDao().findByGameId(gameId)
        Log.d("manoj", "isGameIDExist: "+TryAndBuyIdsModel?.played_count)
        Log.d("manoj", "isGameIDExist: "+TryAndBuyIdsModel?.free_trail_limit)

        return TryAndBuyIdsModel
    }

    /**
     * Not suspend because it returns the DAO's LiveData at once, and observers then see the row as
     * it changes, including play-count updates.
     */
    fun getTryAndBuyGameLive(gameId: Int):  LiveData<TryAndBuyIdsModel>{

        val TryAndBuyIdsModel = ApplicationController.db.TryAndBuyDao().findByGameIdLivedata(gameId)

        return TryAndBuyIdsModel
    }



    /**
     * insertUserResponse uses this to choose between updating and inserting by key.
     */
    suspend fun isUserResponseExist(key: String?): Boolean {
        val userResponse = ApplicationController.db.responseDao().findResponseByKey(key)
        if (userResponse == null) {
            return false
        } else {
            return true
        }
    }

    suspend fun setWelreVelConfig(welreVelConfigModel: WelreVelConfig?) {
        // The table is cleared before the insert so that it holds one row at most, which
        // getWelreVelConfig needs. Inserting without the delete would leave several rows, and
        // reads would then return null.
        ApplicationController.db.WelreVelConfigDao().deleteAll()
        // For a null model, listOfNotNull yields an empty array, so the table ends up empty and
        // getWelreVelConfig then returns null.
        ApplicationController.db.WelreVelConfigDao().insert(listOfNotNull(welreVelConfigModel).toTypedArray())
    }

    /**
     * Stores the last-play time as the given string, the same form insertGame writes into
     * last_play_time.
     */
    fun updateDataByLastPlayTime(time: String, GameId: Int) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao().updateLastPlayTimeByGameId(time, GameId)
        }
    }

    /**
     * Makes up to three writes: the flag here, then the favourite time and time_stamp in separate
     * launches. Unfavouriting leaves the favourite time as it was.
     */
    fun updateDataMyGame(isFav: Boolean, GameId: Int) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            ApplicationController.db.myGameDao().updateFavByGameId(isFav, GameId)
            if (isFav) {
                // This launches its own coroutine instead of running inline, so its write may land
                // before or after updateAlltimeStamp's.
                updateFavoriteTimeByGameId(System.currentTimeMillis(), GameId)
            }
            updateAlltimeStamp(GameId)
        }
    }

}
