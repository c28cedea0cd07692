/*
 * Reads and writes VideoLikeRequestBody as a JSON object with keys claim_id, claim_name and liked.
 * Because every field is non-null and has no default, fromJson throws JsonDataException when a key
 * holds null or is missing. As a result, every returned object has all three values set. Unknown
 * keys are skipped.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoLikeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLikeRequestBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("claim_id", "claim_name", "liked")

    /**
     * Shared by both string keys, since claim_id and claim_name have the same type.
     */
    private val claimAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "claim_id")

    /**
     * javaPrimitiveType returns a nullable Class in Kotlin, hence the !!; for Boolean it is
     * present.
     */
    private val likedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "liked")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VideoLikeRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoLikeRequestBody {
        var claimId: String? = null
        var claimName: String? = null
        // Null here means the key has not been seen yet; the elvis checks after the loop turn a
        // still-null value into a missing-property error.
        var liked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, and a repeated key overwrites the
                    // earlier value.
                    claimId = claimAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id", "claim_id", reader)
                }
                1 -> {
                    claimName = claimAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_name", "claim_name", reader)
                }
                2 -> {
                    liked = likedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoLikeRequestBody(
            claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
            claim_name = claimName ?: throw Util.missingProperty("claim_name", "claim_name", reader),
            liked = liked ?: throw Util.missingProperty("liked", "liked", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoLikeRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim_id")
        claimAdapter.toJson(writer, value.claim_id)
        writer.name("claim_name")
        claimAdapter.toJson(writer, value.claim_name)
        writer.name("liked")
        likedAdapter.toJson(writer, value.liked)
        writer.endObject()
    }
}
