/*
 * Converts VideoResponse to and from JSON: uris goes through a List<String> adapter and
 * totalVideos through a Long adapter. fromJson accepts the keys in either order, skips unknown
 * ones, and builds the result only once both have been seen. toJson writes uris, then totalVideos.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class VideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoResponse>() {
    /**
     * The position in this list is the index selectName returns: 0 for uris, 1 for totalVideos,
     * and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uris", "totalVideos")
    private val urisAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "uris")
    // Long::class.java is the primitive long class
    private val totalVideosAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "totalVideos")

    override fun fromJson(reader: JsonReader): VideoResponse {
        reader.beginObject()
        var uris: List<String>? = null
        var totalVideos: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uris = urisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uris", "uris", reader)

                // A totalVideos given as JSON null throws unexpectedNull, which names both the
                // property and the key.
                1 -> totalVideos = totalVideosAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalVideos", "totalVideos", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either field never appears, missingProperty is thrown; for example, {"uris":[]} alone
        // fails on totalVideos.
        return VideoResponse(
                uris = uris ?: throw Util.missingProperty("uris", "uris", reader),
                totalVideos = totalVideos ?: throw Util.missingProperty("totalVideos", "totalVideos",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoResponse?) {
        // Null input is rejected; callers that need null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uris")
        urisAdapter.toJson(writer, value.uris)
        writer.name("totalVideos")
        totalVideosAdapter.toJson(writer, value.totalVideos)
        writer.endObject()
    }

    /**
     * 35 is the length of GeneratedJsonAdapter(VideoResponse): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("VideoResponse")
        append(')')
    }
}
