/*
 * Downloads the user's game list from a remote endpoint, then syncs it into the local game
 * database and optionally returns it as a list of MyGameModel. fetchMyGameData decides whether a
 * network call is needed, sends it through the app's Volley queue and hands a successful body to
 * parseMyGameData. The parser runs two passes: it flattens every category's items into one
 * deduplicated JSON section, then walks that section to build models and insert or update rows
 * through myGameRepository. All outcomes reach the caller through ItemCallback: onItemClick with
 * either the list or the value 2, or onAction on any failure.
 */
package mygame

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.galsavik.jiogamestv.ItemCallback
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.SectionDataModel
import com.galsavik.jiogamestv.models.db.MyGameModel
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only the repository, which the parser uses for favourite and download lookups and for
 * every database write.
 */
@StabilityInferred(parameters = 0)
class MyGameRemoteDataSource(
    val myGameRepository: MyGameRepository,
) {

    private val logTag: String = "MyGame"

    /**
     * Entry point; callers learn the outcome only through responseHandler, never through a return
     * value.
     */
    fun fetchMyGameData(responseHandler: ItemCallback, refresh: Boolean, activity: Context) {
        val preferenceManager = MyPreferenceManager.getInstance(activity)
        val applicationController = ApplicationController.getInstance()

        // Fetches only when the stored cache is reported expired or the caller forces a refresh;
        // otherwise no request is made at all.
        if (FormatUtils.isGamesCacheExpired(preferenceManager) || refresh) {
            val jsonObjectRequest = StringRequest(
                Request.Method.GET,
                "https://api.service.example/account/favorites_recently_navigation/?store_id=15",
                { response ->
                    if (response != null) {
                        // Stamps the time of this successful response under the serverMDate key
                        // before parsing starts, so the stamp is written even if parsing later
                        // fails.
                        preferenceManager!!.putLong("serverMDate", System.currentTimeMillis())
                        // Parsing uses the application context rather than the passed-in one, so
                        // the parse path does not depend on that context staying alive.
                        val context = ApplicationController.getInstance().applicationContext!!
                        parseMyGameData(response, responseHandler, context, refresh)
                    } else {
                        // A null body is treated like a failure: the caller gets onAction and
                        // nothing is parsed.
                        responseHandler.onAction()
                    }
                },
                { error ->
                    Log.e(logTag, "getMyGameData: ${error.message}")
                    // The caller is told of the failure first; the retry below may then start a
                    // second request using the same handler.
                    responseHandler.onAction()
                    val refetchCallback = object : ResultCallback {
                        override fun onResult(msg: Any?): Any? {
                            // The cast throws if handleApiError ever passes something other than a
                            // Boolean. On true the whole fetch reruns with the same arguments, so
                            // with refresh false and a fresh cache it ends in the no-fetch branch
                            // instead.
                            if (msg as Boolean) {
                                fetchMyGameData(responseHandler, refresh, activity)
                            }
                            return null
                        }
                    }
                    // Both error helpers receive the same error, one with the retry callback and
                    // one without.
                    Common.handleApiError(error, activity, refetchCallback, "GET", "mg")
                    Common.handleNetworkError(error, activity)
                }
            )

            // The request is queued under the CATEGORY_LIST tag; nothing runs until the queue
            // sends it.
            applicationController.addToRequestQueueWithTag(
                jsonObjectRequest,
                "CATEGORY_LIST"
            )
        } else {
            // Cache still valid and no forced refresh: the caller receives 2, the same value the
            // parser sends after a non-refresh sync.
            responseHandler.onItemClick(2)
        }
    }

    /**
     * Runs all parsing and database work off the calling thread. When refresh is true it returns
     * the full model list; otherwise it only updates the database. Any exception thrown anywhere
     * inside ends the work and calls onAction.
     */
    private fun parseMyGameData(
        response: String,
        responseHandler: ItemCallback,
        context: Context,
        refresh: Boolean,
    ) {

        // Volley delivers its listener on the main thread, so the database reads and writes are
        // moved to an IO coroutine. As a result, the callbacks at the end also run on that IO
        // worker thread.
        CoroutineScope(Dispatchers.IO).launch {
            val mainList = ArrayList<MyGameModel>()
            // Tracks ids already copied into the section, so a game listed in several categories
            // is handled once.
            val addedGameIds = HashSet<Int>()
            // Starts as every gameId currently stored; ids seen in the response are removed below.
            val dbGameIds = HashSet<Int>()
            val mygameDao = ApplicationController.getDb().myGameDao()

            // A null result from getAll leaves the set empty rather than failing.
            mygameDao.getAll()?.forEach { game ->
                dbGameIds.add(game.gameId)
            }

            try {
                val json = JSONObject(response)
                val categoriesArr = json.getJSONArray("categories")

                // Collects the flattened items under one section named My Games. The section gains
                // an items key only once at least one item is added.
                val sectionObj = JSONObject()
                sectionObj.put("name", "My Games")
                val itemsArr = JSONArray()
                // Reassigned for every item, so each item gets its own icon-size array or a fresh
                // empty one.
                var availableIcontSize = JSONArray()

                for (i in 0 until categoriesArr.length()) {
                    val category = categoriesArr.getJSONObject(i)
                    val categoryName = category.getString("name")
                    val items = category.optJSONArray("items")
                    // Categories with no items, or no items key at all, are skipped without error.
                    if (items == null || items.length() == 0) continue

                    for (j in 0 until items.length()) {
                        val obj = JSONObject()
                        val item = items.getJSONObject(j)
                        // vendor, name, live_play_url, icon, datetime, total_views and id are read
                        // with throwing getters. One item missing any of them aborts the whole
                        // parse before any database write.
                        val vendor = item.getJSONObject("vendor")

                        val name = item.getString("name")
                        val livePlayUrl = item.getString("live_play_url")
                        val icon = item.getString("icon")
                        val packageName =
                            if (item.has("package")) item.getString("package") else ""
                        val vendorName = vendor.getString("name")
                        val datetime = item.getString("datetime")
                        val gamePlateform =
                            if (item.has("game_platform")) item.getString("game_platform") else ""

                        val categoryArray =
                            if (item.has("categories")) item.getJSONArray("categories") else null
                        var genreName = ""
                        var categoryId = ""
                        if (categoryArray != null && categoryArray.length() != 0) {
                            // Only the first entry of the item's categories array supplies the
                            // genre name and category id; without one, both stay empty strings.
                            val categoryData = categoryArray.getJSONObject(0)
                            genreName =
                                categoryData.getString("name")
                            categoryId =
                                categoryData.getString("id")
                        }
                        var apkSize = 0
                        if (item.has("apk_size")) {
                            Log.d(logTag, "parseMyGameData:apk_size $apkSize")
                            // Only a value parsed as Int is accepted. A string such as "120", a
                            // decimal, or a number too large for Int (for example 3000000000,
                            // which parses as Long) leaves apkSize at 0.
                            if (item.get("apk_size") is Int) {
                                apkSize = item.getInt("apk_size")
                            }
                        }

                        availableIcontSize = if (item.has("available_icon_sizes")) {
                            item.getJSONArray("available_icon_sizes")
                        } else {
                            JSONArray()
                        }

                        val banner = if (item.has("banner")) item.getString("banner") else ""
                        val totalViews = item.getLong("total_views")
                        val id = item.getInt("id")

                        // After the first pass, dbGameIds holds only the stored ids that this
                        // response no longer lists.
                        dbGameIds.remove(id)

                        // The first category wins for duplicates. If id 7 appears under category A
                        // and then under category B, the section keeps one entry with data_type A,
                        // and the B copy is dropped.
                        if (addedGameIds.add(id)) {
                            obj.apply {
                                put("name", name)
                                put("live_play_url", livePlayUrl)
                                put("icon", icon)
                                put("total_views", totalViews)
                                put("id", id)
                                put("data_type", categoryName)
                                put("package", packageName)
                                put("vendor_name", vendorName)
                                put("game_platform", gamePlateform)
                                put("banner", banner)
                                put("genre_name", genreName)
                                put("datetime", datetime)
                                put("available_icon_sizes", availableIcontSize)
                                put("apk_size", apkSize)
                                put("cat_id", categoryId)
                            }
                            itemsArr.put(obj)
                            // Re-putting the same array is harmless; it simply ensures the items
                            // key exists once the first item is added.
                            sectionObj.put("items", itemsArr)
                        }
                    }
                }

                val sectionName = sectionObj.getString("name")
                // With no items at all the second pass is skipped. A refresh then returns an empty
                // list, and a non-refresh call returns 2.
                if (sectionObj.has("items")) {
                    val itemsArray = sectionObj.getJSONArray("items")
                    val sectionDataModel = SectionDataModel()
                    sectionDataModel.type = 1
                    sectionDataModel.headerTitle = sectionName
                    // Declared outside the loop, so an item without a usable Int apk_size would
                    // keep the previous item's size. The first pass always writes an Int, however,
                    // so every entry here supplies its own.
                    var apkSize = 0
                    for (k in 0 until itemsArray.length()) {
                        val bannerItem: JSONObject = itemsArray.getJSONObject(k)
                        val itemName: String = bannerItem.getString("name")
                        val url: String = bannerItem.getString("live_play_url")
                        val coverUrl: String = bannerItem.getString("icon")
                        val totalViews: Long =
                            bannerItem.getLong("total_views")
                        val gameId: Int =
                            bannerItem.getInt("id")
                        // package, data_type, genre_name, vendor_name and cat_id are always
                        // written by the first pass, often as empty strings, so these getters find
                        // them.
                        val packageName: String = bannerItem.getString("package")
                        val datetime = bannerItem.getString("datetime")
                        apkSize = if (bannerItem.has("apk_size") && bannerItem.get("apk_size") is Int) {
                            bannerItem.getInt("apk_size")
                        } else {
                            apkSize
                        }
                        val gamePlatform = if (bannerItem.has("game_platform")) {
                            bannerItem.getString("game_platform")
                        } else{
                            ""
                        }
                        var datatype: String =
                            bannerItem.getString("data_type")
                        val genreName = bannerItem.getString("genre_name")
                        val vendorName = bannerItem.getString("vendor_name")
                        val cat_id = bannerItem.getString("cat_id")
                        val bannerUrl = if (bannerItem.has("banner")) {
                            bannerItem.getString("banner")
                        } else {
                            ""
                        }
                        val availableIconsList = ArrayList<AvailableIcons>()
                        if (bannerItem.has("available_icon_sizes")) {
                            val arrayitem: JSONArray =
                                bannerItem.getJSONArray("available_icon_sizes")
                            if (arrayitem.length() != 0) {

                                // Each icon entry must be an object; its name and image values are
                                // converted with toString, so a missing key becomes the text
                                // "null" instead of raising an error.
                                for (i in 0 until arrayitem.length()) {
                                    val nestedItem = arrayitem.getJSONObject(i)
                                    // Instantiate the corresponding icon using the obtained details
                                    val nestedObject: AvailableIcons = AvailableIcons(
                                        nestedItem["name"].toString(),
                                        nestedItem["image"].toString()
                                    )
                                    availableIconsList.add(nestedObject)
                                }
                            }
                        }
                        val isFavorite = myGameRepository.isExistFav(gameId)
                        val packageName1 = packageName

                        // Download state has three outcomes. If the package is not downloading,
                        // both values become 0. If it is downloading and a record is found, the
                        // record's values are used. If it is downloading but no record is found,
                        // both stay -1.
                        var downloadId = -1L
                        var status = -1

                        val exists = myGameRepository.isExistDownloading(packageName1)

                        if (exists) {
                            val downloadedItem = myGameRepository.findDownloadByPackageName(packageName1)
                            if (downloadedItem != null) {
                                downloadId = downloadedItem.download_id
                                status = downloadedItem.status
                            }
                        } else {
                            downloadId = 0L
                            status = 0
                        }

                        // Models are built only for a refresh; a plain sync writes to the database
                        // without collecting anything.
                        if (refresh) {
                            mainList.add(
                                MyGameModel().apply {
                                    setName(itemName)
                                    setUrl(coverUrl)
                                    setLivePlayURL(url)
                                    setCategoryName(genreName)
                                    setVendor_name(vendorName)
                                    setGame_platform(gamePlatform)
                                    setPackage_name(packageName)
                                    setBanner(bannerUrl)
                                    setGameId(gameId)
                                    setAvailableIcons(availableIconsList)
                                    setIs_favorite(isFavorite)
                                    // Every returned model is flagged as recently played, whatever
                                    // category it came from.
                                    setIs_recentally(true)
                                    setDownload_id(downloadId)
                                    setDownload_status(status)
                                    setActive(!dbGameIds.contains(gameId))
                                    setApk_size(apkSize.toString())
                                    // The ISO datetime string is converted by FormatUtils and
                                    // stored as a Long timestamp; an unparseable value surfaces as
                                    // an exception in the catch below.
                                    setTime_stamp(
                                        FormatUtils.parseIsoDate(datetime).toLong()
                                    )
                                    setCat_id(cat_id)
                                })
                        }

                        // The database write depends on the first category the game was seen in.
                        // For Recently Played, a new game is inserted with the recent flag, and an
                        // existing one is updated to recent with the new datetime. NATIVE games
                        // are written only if installed. All other games are inserted or have
                        // their timestamp updated.
                        if (datatype.equals("Recently Played", ignoreCase = true)) {
                            // Existence is checked by gameId directly in the DAO, so a game
                            // already stored is never inserted twice.
                            val gameDao = ApplicationController.getDb().myGameDao()
                            val existedData = gameDao.findByGameId(gameId)
                            if (existedData == null) {
                                myGameRepository.insertGame(
                                    itemName,
                                    icon = coverUrl,
                                    packageName = url,
                                    categoryName = genreName,
                                    vendorName = vendorName,
                                    gamePlateform = gamePlatform,
                                    packegeName = packageName,
                                    banner = bannerUrl,
                                    gameId = gameId,
                                    availableIconsList = availableIconsList,
                                    isFavorite = isFavorite,
                                    isRecentlyPlayed = true,
                                    status = status,
                                    downloadId = downloadId,
                                    isActive = !dbGameIds.contains(gameId),
                                    datetime = datetime,
                                    apkSize = apkSize,
                                    catId = cat_id,
                                )
                            } else {
                                myGameRepository.updateRecentlyPlayedGame(
                                    true,
                                    gameId,
                                    datetime
                                )
                            }

                        } else if ("NATIVE".equals(gamePlatform, ignoreCase = true)) {
                            val packageName = packageName
                            // A NATIVE game whose package is not installed on this device is
                            // neither inserted nor updated.
                            if (Common.isPackageInstalled(
                                    ApplicationController.getAppContext()!!,
                                    packageName
                                )
                            ) {
                                val gameDao = ApplicationController.getDb().myGameDao()
                                val existedData = gameDao.findByGameId(gameId)
                                // Unlike the other branches, an existing NATIVE row gets no update
                                // here; only missing rows are written.
                                if (existedData == null) {
                                    myGameRepository.insertGame(
                                        itemName,
                                        icon = coverUrl,
                                        packageName = url,
                                        categoryName = genreName,
                                        vendorName = vendorName,
                                        gamePlateform = gamePlatform,
                                        packegeName = packageName,
                                        banner = bannerUrl,
                                        gameId = gameId,
                                        availableIconsList = availableIconsList,
                                        isFavorite = isFavorite,
                                        isRecentlyPlayed = false,
                                        status = status,
                                        downloadId = downloadId,
                                        isActive = !dbGameIds.contains(gameId),
                                        datetime = datetime,
                                        apkSize = apkSize,
                                        catId = cat_id,
                                    )
                                    if (dbGameIds.contains(gameId)) {
                                        if (Common.isPackageInstalled(
                                                context,
                                                packageName
                                            )
                                        ) {
                                            Common.sendUninstallRequest(context, packageName)
                                        }
                                    }
                                }
                            }
                        } else {
                            val gameDao = ApplicationController.getDb().myGameDao()
                            val existedData = gameDao.findByGameId(gameId)
                            if (existedData == null) {
                                myGameRepository.insertGame(
                                    itemName,
                                    icon = coverUrl,
                                    packageName = url,
                                    categoryName = genreName,
                                    vendorName = vendorName,
                                    gamePlateform = gamePlatform,
                                    packegeName = packageName,
                                    banner = bannerUrl,
                                    gameId = gameId,
                                    availableIconsList = availableIconsList,
                                    isFavorite = isFavorite,
                                    isRecentlyPlayed = false,
                                    status = status,
                                    downloadId = downloadId,
                                    isActive = !dbGameIds.contains(gameId),
                                    datetime = datetime,
                                    apkSize = apkSize,
                                    catId = cat_id,
                                )
                            } else {
                                // Existing non-native, non-recent rows only get their datetime
                                // refreshed; favourite and download fields are left unchanged.
                                myGameRepository.updateTimeStamp(gameId, datetime)
                            }
                        }
                    }
                }

                // Reached only after every item is written, so the caller sees the database
                // already synced when the callback fires.
                if (refresh) {
                    responseHandler.onItemClick(mainList)
                } else {
                    responseHandler.onItemClick(2)
                }

            } catch (e: Exception) {
                // Any JSON, conversion or database exception gives the same onAction signal as a
                // network failure. Rows written before the failing item remain in the database.
                responseHandler.onAction()
                Log.e(logTag, "parseMyGameData: ${e.message}")
                e.printStackTrace()
            }
        }
    }

}
