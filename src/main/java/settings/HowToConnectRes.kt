/*
 * Gson maps the JSON keys content, content_type, video_url and version_code onto these nullable
 * fields; a key missing from the JSON leaves its field null.
 */
package settings

import com.google.gson.annotations.SerializedName

data class HowToConnectRes(@SerializedName("content")
                   val content: String? = null,
                    @SerializedName("content_type")
                   val contentType: String? = null,
                    @SerializedName("video_url")
                   val videoUrl: String? = null,
                    @SerializedName("version_code")
                   val versionCode: Int? = null)
