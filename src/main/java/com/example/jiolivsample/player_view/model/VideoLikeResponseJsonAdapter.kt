/*
 * Converts VideoLikeResponse to and from a JSON object with keys success, error and data. The
 * success and data keys are required, so fromJson throws JsonDataException when either is null or
 * absent. The error key may be null or left out, and then becomes null. Unknown keys are skipped,
 * and toJson writes the three names in a fixed order.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoLikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLikeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

    /**
     * Uses the primitive boolean type because success is a non-null Boolean; the !! only unwraps
     * Kotlin's nullable class reference.
     */
    private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Delegates the whole data object to whatever adapter Moshi resolves for VideoLikedResponse.
     */
    private val dataAdapter: JsonAdapter<VideoLikedResponse> = moshi.adapter(VideoLikedResponse::class.java, emptySet(), "data")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoLikeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoLikeResponse {
        var success: Boolean? = null
        var error: String? = null
        var data: VideoLikedResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                }
                1 -> {
                    // No null check here, since the error property accepts null.
                    error = errorAdapter.fromJson(reader)
                }
                2 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error value is passed as-is: absent and null both yield null, because the
        // constructor has no default to fall back on.
        return VideoLikeResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            error = error,
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoLikeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
