/*
 * Converts VideoLikedResponse to and from a JSON object. fromJson walks the object's keys, matches
 * each against options by index, and passes the value to a boolean or integer adapter taken from
 * the Moshi instance. toJson writes the four keys back in a fixed order. No field is required, so
 * an empty object yields an instance whose fields are all null.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATED_TARGET_WITHOUT_USE_SITE", "RedundantVisibilityModifier")
public class VideoLikedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLikedResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on them; reordering one without the other would mix up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liked", "disliked", "likes",
            "dislikes")

    /**
     * The boxed type is requested so that a JSON null is read as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liked")

    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "likes")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VideoLikedResponse").append(')')
    }

    @Suppress("ULocalFunctionName")
    public override fun fromJson(reader: JsonReader): VideoLikedResponse {
        var liked: Boolean? = null
        var disliked: Boolean? = null
        var likes: Int? = null
        var dislikes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> liked = booleanAdapter.fromJson(reader)
                1 -> disliked = booleanAdapter.fromJson(reader)
                2 -> likes = integerAdapter.fromJson(reader)
                3 -> dislikes = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoLikedResponse(
                liked = liked,
                disliked = disliked,
                likes = likes,
                dislikes = dislikes
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoLikedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liked")
        booleanAdapter.toJson(writer, value_.liked)
        writer.name("disliked")
        booleanAdapter.toJson(writer, value_.disliked)
        writer.name("likes")
        integerAdapter.toJson(writer, value_.likes)
        writer.name("dislikes")
        integerAdapter.toJson(writer, value_.dislikes)
        writer.endObject()
    }
}
