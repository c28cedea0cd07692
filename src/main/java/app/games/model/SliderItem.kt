/*
 * Gson model for one slider entry, exposing itemId, title, type, cta and landscapeThumbnail while
 * the rest are mapped privately.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key simply leaves its field null after parsing.
 */
data class SliderItem(
    @SerializedName("item_id") val itemId: Int? = null,
    @SerializedName("template_id")private val templateId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title")private val subTitle: String? = null,
    @SerializedName("order")private val order: Int? = null,
    @SerializedName("type") val type: String? = null,
   @SerializedName("cta") val cta: String? = null,
    @SerializedName("square_thumbnail")private val squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail") val landscapeThumbnail: String? = null
)
