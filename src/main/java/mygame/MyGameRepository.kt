/*
 * Keeps the app's local record of games in sync with the database and exposes it as lists of
 * MyGameSingleItemModel. Read methods are suspend functions that query a DAO from
 * ApplicationController.database and copy each stored row field by field into a fresh item. Write
 * methods start their own coroutine on Dispatchers.IO and return at once, so callers never see
 * when the write finishes or whether it failed. Timestamps arrive as strings and are stored as the
 * Long produced by FormatUtils.DateTime(...).toLong(). Remote fetching is handed to a
 * MyGameRemoteDataSource built in the constructor with this repository.
 */
package mygame

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.galsavik.jiogamestv.ItemCallback
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.DownloadingModel
import com.galsavik.jiogamestv.models.db.FavouriteIdsModel
import com.galsavik.jiogamestv.models.db.MyGameModel
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.util.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyGameRepository {
    /**
     * Assigned in the constructor, so it is non-null on every instance and the !! in
     * downloadWithHandler holds.
     */
    private var helper: MyGameRemoteDataSource? = null

    /**
     * The result is never null despite the nullable return type, and an empty table gives an empty
     * list. Unlike the other list readers here, this one also copies the last-played, download and
     * favourite timestamps.
     */
    suspend fun getAllDataMyGame(): List<MyGameSingleItemModel>? {
        val myGameList = ArrayList<MyGameSingleItemModel>()
        val db = ApplicationController.database.myGameDao()
        val data = db.getAll()

        for (i in data.indices) {
            val gson = Gson()
            val item = MyGameSingleItemModel()
            item.id = data[i].id
            item.name  = data[i].name
            item.url  = data[i].url
            item.livePlayURL  = data[i].livePlayURL
            item.categoryName  = data[i].categoryName
            item.vendor_name  = data[i].vendor_name
            item.game_platform  = data[i].game_platform
            item.package_name  = data[i].package_name
            item.gameId  = data[i].gameId
            item.isIs_favorite  = data[i].isIs_favorite
            item.isIs_recentally  = data[i].isIs_recentally
            item.banner  = data[i].banner
            item.download_id  = data[i].download_id
            item.download_status  = data[i].download_status
            item.time_stamp  = data[i].time_stamp
            item.setAvailableIcons(data[i].availableIcons)
            item.isActive = data[i].isActive
            // The stored column last_play_time feeds the item's last_played field.
            item.last_played  = data[i].last_play_time
            item.download_timestamp  = data[i].download_timestamp
            item.favorite_timestamp  = data[i].favorite_timestamp
            item.cat_id = data[i].cat_id
            myGameList.add(item)
        }
        return myGameList
    }

    /**
     * Row order comes entirely from the DAO query; the mapping keeps it and does not set
     * last_played, download_timestamp or favorite_timestamp.
     */
    suspend fun getAllDataSortBy(): List<MyGameSingleItemModel>? {
        val myGameList = ArrayList<MyGameSingleItemModel>()
        val db = ApplicationController.database.myGameDao()
        val data = db.getAllDataSortBy()
        for (i in data.indices) {
            val item = MyGameSingleItemModel()
            item.id = data[i].id
            item.name  = data[i].name
            item.url  = data[i].url
            item.livePlayURL  = data[i].livePlayURL
            item.categoryName  = data[i].categoryName
            item.vendor_name  = data[i].vendor_name
            item.game_platform  = data[i].game_platform
            item.package_name  = data[i].package_name
            item.gameId  = data[i].gameId
            item.isIs_favorite  = data[i].isIs_favorite
            item.isIs_recentally  = data[i].isIs_recentally
            item.banner  = data[i].banner
            item.download_id  = data[i].download_id
            item.setAvailableIcons(data[i].availableIcons)
            item.download_status  = data[i].download_status
            item.time_stamp  = data[i].time_stamp
            item.isActive = data[i].isActive
            item.cat_id = data[i].cat_id
            myGameList.add(item)
        }
        return myGameList
    }


    /**
     * fieldValue goes unchanged to the DAO filter, so its meaning and its null handling are
     * defined by that query.
     */
    suspend fun getAllDownLoadedData(fieldValue: String?): List<MyGameSingleItemModel>? {
        val myGameList = ArrayList<MyGameSingleItemModel>()
        val db = ApplicationController.database.myGameDao()
        val data = db.getAllDownLoadedData(fieldValue)

        for (i in data.indices) {
            val item = MyGameSingleItemModel()
            item.id = data[i].id
            item.name  = data[i].name
            item.url  = data[i].url
            item.livePlayURL  = data[i].livePlayURL
            item.categoryName  = data[i].categoryName
            item.vendor_name  = data[i].vendor_name
            item.game_platform  = data[i].game_platform
            item.package_name  = data[i].package_name
            item.gameId  = data[i].gameId
            item.isIs_favorite  = data[i].isIs_favorite
            item.isIs_recentally  = data[i].isIs_recentally
            item.setAvailableIcons(data[i].availableIcons)
            item.banner  = data[i].banner
            item.download_id  = data[i].download_id
            item.download_status  = data[i].download_status
            item.time_stamp  = data[i].time_stamp
            item.isActive = data[i].isActive
            item.cat_id = data[i].cat_id
            myGameList.add(item)
        }
        return myGameList
    }


    /**
     * isFavorite picks the source: false reads rows through getAllRecentallyData(true), and true
     * reads them through getAllfavoriteData(true); either way the DAO receives true as the flag
     * value.
     */
    suspend fun getAllfavoriteOrRecentDataData(isFavorite : Boolean): List<MyGameSingleItemModel>? {
        val myGameList = ArrayList<MyGameSingleItemModel>()
        var dataList : List<MyGameModel>
        if(!isFavorite){
            val db = ApplicationController.database.myGameDao()
            dataList= db.getAllRecentallyData(true)
        }else{
            val db = ApplicationController.database.myGameDao()
            dataList= db.getAllfavoriteData(true)
        }

        for (i in dataList.indices) {
            val item = MyGameSingleItemModel()
            // Writes each row's timestamp to the debug log under the tag "TAG" once per row.
            Log.d("TAG", "getAllfavoriteOrRecentDataData:timestamp "+dataList[i].time_stamp)
            item.id = dataList[i].id
            item.name  = dataList[i].name
            item.url  = dataList[i].url
            item.livePlayURL  = dataList[i].livePlayURL
            item.categoryName  = dataList[i].categoryName
            item.vendor_name  = dataList[i].vendor_name
            item.game_platform  = dataList[i].game_platform
            item.package_name  = dataList[i].package_name
            item.gameId  = dataList[i].gameId
            item.isIs_favorite  = dataList[i].isIs_favorite
            item.isIs_recentally  = dataList[i].isIs_recentally
            item.setAvailableIcons(dataList[i].availableIcons)
            item.banner  = dataList[i].banner
            item.download_id  = dataList[i].download_id
            item.download_status  = dataList[i].download_status
            item.time_stamp  = dataList[i].time_stamp
            item.isActive = dataList[i].isActive
            item.cat_id = dataList[i].cat_id
            myGameList.add(item)
        }
        return myGameList
    }

    /**
     * Returns the matching download row, or null when the DAO finds none for this package name.
     */
    suspend fun findDownloadByPackageName(package_name: String?): DownloadingModel? {
        var result: DownloadingModel?  =
            ApplicationController.database.downloadDao()
                .findByPackageName(package_name)
        return result
    }

    /**
     * Tells whether the game is a favourite by checking for a row with this gameId in the
     * favourites table.
     */
    suspend fun isExistFav(gameId: Int): Boolean {
        val item: FavouriteIdsModel? = ApplicationController.database.favouritesDao()
            .findByGameId(gameId)
        return item != null
    }

    /**
     * Fire-and-forget insert: the call returns before the row is written, and no result or error
     * comes back. The parameter vender_name is stored as vendor_name, game_plateform as
     * game_platform, and apk_size is kept as text, so 2048 becomes "2048".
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
        availableIcons: ArrayList<AvailableIcons>,
        is_fav: Boolean?,
        recently_played: Boolean?,
        download_status: Int,
        download_id: Long,
        isActive: Boolean,
        timeStamp: String,
        apk_size: Int,
        cat_id: String
    ) {
        // Each call makes a new scope that belongs to no lifecycle, so the write keeps running
        // even if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch{
            val gson = Gson()
            val myGame = MyGameModel()
            myGame.name = name
            myGame.url = url
            myGame.livePlayURL = livePlayUrl
            myGame.categoryName = category_name
            myGame.vendor_name = vender_name
            myGame.game_platform = game_plateform
            myGame.package_name = package_name
            myGame.banner = banner
            myGame.gameId = game_id
            myGame.setAvailableIcons(availableIcons)
            // is_fav and recently_played must be non-null; otherwise the !! throws inside the
            // launched coroutine rather than in the caller.
            myGame.isIs_favorite = is_fav!!
            myGame.isIs_recentally = recently_played!!
            myGame.download_id = download_id
            myGame.download_status = download_status
            myGame.isActive = isActive
            myGame.apk_size = apk_size.toString()
            // The timestamp string is turned into epoch-style storage by passing it through
            // FormatUtils.DateTime and converting that result to Long.
            myGame.time_stamp = FormatUtils.DateTime(timeStamp).toLong()
            myGame.time_stamp = FormatUtils.DateTime(timeStamp).toLong()
            myGame.cat_id = cat_id


            // What happens when a row with the same key already exists depends on the DAO's insert
            // conflict rule.
            ApplicationController.database.myGameDao().insertAll(myGame)

        }

    }


    /**
     * Runs the same package-name lookup as findDownloadByPackageName but returns only whether a
     * row was found.
     */
    suspend fun isExistDownloading(package_name: String?): Boolean {
        val item: DownloadingModel? = ApplicationController.database.downloadDao()
            .findByPackageName(package_name)
        return item != null
    }


    /**
     * Asynchronously sets the recently-played flag and the converted timestamp on the row for
     * gameId, without waiting for the update.
     */
    fun updateRecentlyPlayedGame(
        isRecentlyPlayed: Boolean,
        gameId: Int,
        timeStamp: String
    ) {
        // Runs the update off the calling thread in a detached scope, so a later read may still
        // see the old values.
        CoroutineScope(Dispatchers.IO).launch {
            ApplicationController.database.myGameDao()
                .updateRecentPlayedGameById(
                    isRecentlyPlayed,
                    gameId,
                    FormatUtils.DateTime(timeStamp).toLong()
                )
        }
    }


    /**
     * The DAO takes the converted timestamp first and gameId second, so the argument order below
     * must match that signature.
     */
    fun updateTimeStamp(gameId: Int, timeStamp: String) {
        CoroutineScope(Dispatchers.IO).launch {
            ApplicationController.database.myGameDao().updateTimeStampGameId(
                FormatUtils.DateTime(timeStamp).toLong(), gameId
            )
        }
    }





    /**
     * Hands this repository to the remote data source, so the data source holds a reference to the
     * repository that owns it.
     */
    constructor() {
        helper = MyGameRemoteDataSource(this)
    }

    /**
     * Starts a remote fetch through the data source, passing the callback, the refresh flag and
     * the context unchanged; results reach the caller only through responseHandler.
     */
    fun downloadWithHandler(
        responseHandler: ItemCallback,
        forceRefresh: Boolean,
        activity: Context
    ) {
        helper!!.fetchMyGameData(responseHandler, forceRefresh, activity)
    }
}
