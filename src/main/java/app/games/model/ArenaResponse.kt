/*
 * Holds one arena decoded by Gson; each @SerializedName maps a snake_case JSON key onto its
 * camelCase property.
 */
package app.games.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so a missing key leaves its property null, or an empty list for
 * showcaseContent.
 */
data class ArenaResponse(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sub_title") var subTitle: String? = null,
    @SerializedName("version") var version: Double? = null,
    @SerializedName("start_time") var startTime: Int? = null,
    @SerializedName("end_time") var endTime: Int? = null,
    @SerializedName("showcase_content") var showcaseContent: ArrayList<ShowcaseContent> = ArrayList(),
    @SerializedName("state") var state: String? = null,
    @SerializedName("created_at") var createdAt: Int? = null,
    @SerializedName("updated_at") var updatedAt: Int? = null,
)
