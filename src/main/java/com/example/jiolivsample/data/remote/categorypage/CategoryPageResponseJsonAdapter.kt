/*
 * Converts CategoryPageResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object key by key and matches each name against options by index. It keeps
 * each field in a nullable local until the object ends, and only then checks that all four arrived
 * before building the response. toJson writes the four keys in a fixed order through the same
 * nested adapters.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CategoryPageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryPageResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 videos, 1 livestreams, 2
     * prev_live, 3 streamers.
     */
    private val options = JsonReader.Options.of("videos", "livestreams", "prev_live", "streamers")

    /**
     * Reused for all three string-list fields, because videos, livestreams and prev_live share the
     * type List<String>.
     */
    private val videosAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "videos")

    private val streamersAdapter = moshi
            .adapter<List<StreamerResponse>>(Types.newParameterizedType(List::class.java, StreamerResponse::class.java),
                    emptySet(), "streamers")

    override fun fromJson(reader: JsonReader): CategoryPageResponse {
        reader.beginObject()
        var videos: List<String>? = null
        var livestreams: List<String>? = null
        var previousLivestreams: List<String>? = null
        var streamers: List<StreamerResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videos = videosAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videos", "videos", reader)

                1 -> livestreams = videosAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("livestreams", "livestreams", reader)

                2 -> previousLivestreams = videosAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("previousLivestreams", "prev_live", reader)

                3 -> streamers = streamersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streamers", "streamers", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key; for example, {"extra":5} is passed over entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key sent as null has already failed with unexpectedNull, and a key never sent fails
        // here with missingProperty. A repeated key keeps its last value.
        return CategoryPageResponse(
                videos = videos ?: throw Util.missingProperty("videos", "videos", reader),
                livestreams = livestreams ?: throw Util.missingProperty("livestreams", "livestreams", reader),
                previousLivestreams = previousLivestreams ?: throw Util.missingProperty("previousLivestreams",
                        "prev_live", reader),
                streamers = streamers ?: throw Util.missingProperty("streamers", "streamers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryPageResponse?) {
        // Plain use rejects null; a nullSafe() wrapper writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        videosAdapter.toJson(writer, value.videos)
        writer.name("livestreams")
        videosAdapter.toJson(writer, value.livestreams)
        writer.name("prev_live")
        videosAdapter.toJson(writer, value.previousLivestreams)
        writer.name("streamers")
        streamersAdapter.toJson(writer, value.streamers)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of GeneratedJsonAdapter(CategoryPageResponse): 21 + 20 +
     * 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CategoryPageResponse")
        append(')')
    }
}
