/*
 * Game record filled by Gson through the @SerializedName keys and bound to views through
 * BaseObservable. Each bindable setter stores the new value and then raises the matching BR id, so
 * bound layouts redraw on assignment. getimageVisibility computes a platform check and also starts
 * setFavourite, which reads the favourite flag for the current id on the IO dispatcher and posts
 * it back to the main looper. Set id before calling either method, because the lookup uses
 * whatever id holds when it runs.
 */
package com.galsavik.jiogamestv.models.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.BR
import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem
import database2.MainFragmentDBSource
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GamesItem: BaseObservable(), Serializable
{
    // Plain property with no notification. Assigning it directly leaves bound views stale, so use
    // setId1 when observers must see the change.
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    @get:Bindable
    var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @SerializedName("icon")
    @get:Bindable
    var icon: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.icon)
        }

    // Stays null when the JSON has no total_views, so bindings must handle null.
    @SerializedName("total_views")
    @get:Bindable
    var totalViews: Long? = null
    set(value) {
        field = value
        notifyPropertyChanged(BR.totalViews)
    }

    @SerializedName("banner")
    @get:Bindable
    var banner: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.banner)
        }

    @SerializedName("live_play_url")
    @get:Bindable
    var livePlayUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.livePlayUrl)
        }

    @SerializedName("download_status")
    @get:Bindable
    var download_status:Int=0
        set(value) {
            field = value
            notifyPropertyChanged(BR.download_status)
        }
    @SerializedName("download_progress")
    @get:Bindable
    var download_progress:Int=0
        set(value) {
            field = value
            notifyPropertyChanged(BR.download_progress)
        }

    @SerializedName("package")
    @get:Bindable
    var package_name:String=""
        set(value) {
            field = value
            notifyPropertyChanged(BR.package_name)
        }

    @SerializedName("download_id")
    @get:Bindable
    var download_id:Long=0
        set(value) {
            field = value
            notifyPropertyChanged(BR.download_id)
        }
    // Defaults to an empty string, which getimageVisibility treats as false.
    @SerializedName("game_platform")
    @get:Bindable
    var game_platform:String?=""
    set(value) {
        field = value
        notifyPropertyChanged(BR.game_platform)
    }

    // Not bindable, so replacing the list raises no change notification.
    @SerializedName("categories")
    var categories: List<CategoriesItem?>? = null

    // setFavourite writes this flag asynchronously. Bound views update through the BR.is_favorite
    // notification rather than through a return value.
    @SerializedName("is_favorite")
    @get:Bindable
    var isIs_favorite:Boolean=false
    set(value) {
        field = value
        notifyPropertyChanged(BR.is_favorite)
    }

    @SerializedName("vendor")
    @get:Bindable
    var vendor: Vendor?=null
        set(value) {
            field=value
            notifyPropertyChanged(BR.vendor)
        }

    fun getimageVisibility(con: Context): Boolean {
        // This is a side effect. The favourite lookup finishes later, so the Boolean returned here
        // never depends on it.
        setFavourite(con)
        game_platform?.let {
            // In effect true only for "CLOUD" or "NATIVE" in any case. For example, "cloud" gives
            // true, while "HTML", "" or "WEB" give false.
            return it.isNotEmpty()&& !it.equals("HTML", true) && (it.equals("CLOUD", true) || it.equals("NATIVE", true))
        }
        // Reached only when game_platform is null.
        return false
    }

    fun setFavourite(context: Context) {
        // Read the favourite flag in the background, then apply it on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val mainFragmentdbsource = MainFragmentDBSource()
            // The id is read on the IO thread when the coroutine runs, not when setFavourite is
            // called.
            val isFav=mainFragmentdbsource.isExistFav(id)
            val handler = Handler(Looper.getMainLooper())
            // Posting to the main looper makes the setter's notifyPropertyChanged run on the UI
            // thread, where bound views are updated.
            handler.post{
                isIs_favorite=isFav
            }
        }

    }

    fun setId1(id: Int)
    {
        this.id=id
        // Unlike assigning id directly, this notifies observers bound to BR.id.
        notifyPropertyChanged(com.galsavik.jiogamestv.BR.id)
    }

    // Builds a debug string from the fields. Categories and vendor appear through their own
    // toString.
    override fun toString(): String {
        return "GamesItem{" +
                "name='" + name + "', " +
                "icon='" + icon + "', " +
                "totalViews='" + totalViews + "', " +
                "banner=" + banner + ", " +
                "livePlayUrl='" + livePlayUrl + "', " +
                "id=" + id + ", " +
                "download_status=" + download_status + ", " +
                "banner=" + banner + ", " +
                "download_progress=" + download_progress + ", " +
                "package_name=" + package_name+ ", " +
                "download_id=" + download_id +", " +
                "game_platform=" + game_platform + ", " +
                "categories=" + categories +", " +
                "is_favorite=" + isIs_favorite +", " +
                "vendor=" + vendor +
                "}"
    }
}
