/*
 * Holds one homepage element as Gson deserializes it, with ad-spot, game and media fields side by
 * side. It turns that element into the title, description, category, age, image and visibility
 * flags a compose card shows. Each getCompose method first checks whether the element type is
 * "slider", then whether the action type is game_detail or game_launch. In that case values come
 * from the first entry of games; otherwise they come from this object's own name, description,
 * categories or game. Identity rests on id alone.
 */
package com.galsavik.jiogamestv.models.homepage

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.compose.home.IMAGE_FORMAT
import java.io.Serializable

/**
 * Only id is a constructor property, so the data-class copy() and componentN cover only id. Every
 * other field is set after construction, for example by Gson, and starts at the default shown.
 */
data class DetailsModel(val id: Int) : Serializable {
    var action_type: String? = ""
    var order = -1
    /**
     * Gson reads this field from the JSON key in the annotation; fields without the annotation use
     * their own names as keys.
     */
    @SerializedName("video_url")
    var videoUrl: String? = null
    var source: String = ""
    var click_url: String? = ""
    var image_url: String?= ""
    var adspot_key: String = ""
    var adspot_name: String = ""
    var adspot_description: String = ""
    var adspot_type: String = ""
    var icon_url  : String?= ""
    var bg_hex_code  : String?= ""
    var description: String = ""
    var name: String? = ""
    var games: MutableList<GamesModel> = mutableListOf()
    var game: GameModel? = null
    var game_platform: String = ""
    var icon: String = ""
    var subscriptions: String = ""
    var available_icon_sizes: MutableList<GameIconModel> = mutableListOf()
    @SerializedName("package")
    var package_name: String = ""
    var banner: String = ""
    var categories: CategoryModel? = null
    var isMoreCard: Boolean = false
    var eref_id: Int = -1
    var element_id: Int = -1
    var pricing:List<Pricing> ?= null
    @SerializedName("live_play_url")
    var livePlayUrl: String ? = null
    @SerializedName("total_views")
    var totalViews: Int? = null
    @SerializedName("_head")
    var Head: String? = null
    @SerializedName("download_url")
    var downloadUrl: String? = null
    @SerializedName("game_type")
    var gameType: String? = null
    @SerializedName("is_multi_player")
    var is_multi_player:Boolean = false
    @SerializedName("local_co_op")
    var local_co_op:Boolean = false

    /**
     * Two instances with the same id are equal whatever their other fields hold, so a set or map
     * keeps only one of them. hashCode uses id alone to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsModel) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Example: a slider with action_type "game_launch" gives the first game's name, or "" if games
     * is empty. A slider with any other action gives name. Any other element type gives game's
     * name, or "" when game or its name is null.
     */
    fun getComposeTitle(elementtype:String): String {
        Log.d("TAG", "getComposeTitle: ${this.name}")
        if(elementtype== "slider"){
            return  if(getActiontype()== "game_detail" || getActiontype()== "game_launch"){
                if (games.isEmpty()) "" else games.get(0).game.name ?: ""
            }
            else{
                this.name?:""
            }
        }

        return game?.name?:""
    }

    /**
     * A null action_type becomes "", so the string comparisons in the other methods never see
     * null.
     */
    fun getActiontype():String{
        return action_type?:""
    }

    /**
     * Non-slider elements always use this object's description. Slider game actions take the first
     * game's description and return "" when games is empty.
     */
    fun getComposeDescription(elementtype: String):String?{

        if(elementtype== "slider"){
            if(getActiontype()=="game_detail" || getActiontype()=="game_launch"){
                return if (games.isEmpty()) "" else games.get(0).game.description
            }
            return description ?: ""
        }
        return description
    }

    /**
     * A slider whose action is not a game action, or whose games list is empty, falls through to
     * the final "". Non-slider types use categories' name, or "" when categories is null.
     */
    fun getComposeCategoryName(elementtype: String):String?{

        if(elementtype== "slider"){
            if(games.isNotEmpty() && (getActiontype()=="game_detail" || getActiontype()=="game_launch")){
                return games.get(0).categories.name
            }
        }else{
            return categories?.name?:""
        }
        return "" }


    /**
     * Branches like getComposeCategoryName. The slider fallback is "", but the non-slider result
     * is null when game or its age_rating is null.
     */
    fun getComposeAge(elementtype: String):String?{

        if(elementtype== "slider"){
            if(games.isNotEmpty() && (getActiontype()=="game_detail" || getActiontype()=="game_launch")){
                return games.get(0).game.age_rating
            }
        }
        else{
            return game?.age_rating
        }
        return "" }

    fun getMultiplayer(elementtype: String):String{
        return "Single Player"

    }
    /**
     * A non-empty image_url wins outright; otherwise the icon list is searched for a "background"
     * entry first, then the first entry matching imgFormat. Example: image_url "", PORTRAIT,
     * [square=s, portrait=p] gives p, while [landscape=a, background=b] gives b for any format. An
     * exception, or no match, ends at image_url ?: "".
     */
    fun getSliderImage(imgFormat: IMAGE_FORMAT, elementtype: String): String? {
        try{
            image_url?.let {
                if(!image_url.isNullOrEmpty()){
                    return image_url
                }
            }
        // Slider elements search the first game's icon sizes and return "" at once when there are
        // no games; other types search their own available_icon_sizes.
        var list = when {
            elementtype == "slider" -> {
                if (games.isEmpty()) {
                    return image_url ?: ""
                } else {
                    games[0]?.available_icon_sizes!!
                }
            }
            else -> available_icon_sizes
        };

        // Prefer the background image, then the one matching the requested format
        var bgimageURl = list.filter {
            it.name == "background"
        }.map { it.image }.firstOrNull();
        Log.d("tamsin", "tamsin bgImg $bgimageURl")
        if(!bgimageURl.isNullOrEmpty()){
            return bgimageURl
        }else{
            // Only PORTRAIT, SQUARE and LANDSCAPE are matched; any other format value leaves the
            // loop without a result.
            list.forEach {
                when(imgFormat){
                    IMAGE_FORMAT.PORTRAIT-> {
                        if (it.name.contentEquals("portrait"))
                            return it.image
                    }
                    IMAGE_FORMAT.SQUARE->{
                        if (it.name.contentEquals("square"))
                            return it.image
                    }
                    IMAGE_FORMAT.LANDSCAPE->{
                        if (it.name.contentEquals("landscape"))
                            return it.image
                    }
                    else ->{

                    }
                }
            }
        }
        }catch (e:Exception){
            // fall back to image_url below
        }
        // Reached only when nothing matched or an exception was caught. By then image_url is null
        // or empty, so the result is "".
        return image_url ?: ""
    }
    /**
     * Description shows only on slider cards without a game action. The rating control below shows
     * on every non-slider card, and on slider game actions with at least one game. On sliders the
     * two are therefore never both true.
     */
    fun toShowDescription(elementtype: String): Boolean {
        if(elementtype== "slider"){
            return getActiontype()!="game_detail" && getActiontype()!="game_launch"
        }else return false;
    }

    fun toShowRatingControl(elementtype: String): Boolean {
        if(elementtype== "slider"){
            return   (getActiontype()=="game_detail" || getActiontype()=="game_launch") && games.isNotEmpty()
        }else return true;
    }

    override fun toString(): String {
        return "DetailsModel(id=$id, action_type=$action_type,video_url=$videoUrl, order=$order, source='$source', click_url=$click_url, image_url='$image_url', adspot_key='$adspot_key', adspot_name='$adspot_name', adspot_description='$adspot_description', adspot_type='$adspot_type', icon_url='$icon_url', bg_hex_code=$bg_hex_code, description='$description', name='$name', games=$games, game=$game, game_platform='$game_platform', icon='$icon', available_icon_sizes=$available_icon_sizes, package_name='$package_name', banner='$banner', categories=$categories, isMoreCard=$isMoreCard, eref_id=$eref_id, element_id=$element_id, pricing=$pricing, livePlayUrl=$livePlayUrl, totalViews=$totalViews, Head=$Head, downloadUrl=$downloadUrl, gameType=$gameType)"
    }


}
