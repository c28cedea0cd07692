/*
 * Gson model for one showcase section, carrying descriptive fields plus separate tournament,
 * challenge, game and slider payloads; private fields are parsed but not exposed.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class ShowcaseContent(
    @SerializedName("type") val type: String? = null,
    @SerializedName("view_type") val viewType: String? = null,
    @SerializedName("id")private val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tournaments") val tournaments: ArrayList<Tournaments> = ArrayList(),
    @SerializedName("content_limit")private val contentLimit: Int? = null,
    @SerializedName("challenge_type") val challengeType: String? = null,
    @SerializedName("response_type")private val responseType: String? = null,
    @SerializedName("link")private val link: String? = null,
    @SerializedName("challenge") val challenge: Challenge? = Challenge(),
    @SerializedName("games") val games: ArrayList<GameSummary> = ArrayList(),
    @SerializedName("slider_items") val sliderItems: ArrayList<SliderItem> = ArrayList()
)
