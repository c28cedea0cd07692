/*
 * Moshi adapter that maps a JSON object with unwatched, claim_id and added_at to Claims and back.
 * fromJson fills three nullable locals as names arrive, in any order. It skips unknown names,
 * rejects explicit nulls, and builds Claims only when all three were seen. toJson writes the
 * fields in a fixed order. One String adapter serves both string fields.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<Claims>() {
    /**
     * The position in this list is the index selectName returns, so branches 0, 1 and 2 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unwatched", "claim_id",
            "added_at")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "unwatched")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "claim_id")

    override fun fromJson(reader: JsonReader): Claims {
        var unwatched: Boolean? = null
        var claimId: String? = null
        var addedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> unwatched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unwatched",
                        "unwatched", reader)

                1 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id",
                        "claim_id", reader)

                2 -> addedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added_at",
                        "added_at", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order. If unwatched and claim_id are both absent,
        // the error names unwatched.
        return Claims(
                unwatched = unwatched ?: throw Util.missingProperty("unwatched", "unwatched",
                        reader),
                claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
                added_at = addedAt ?: throw Util.missingProperty("added_at", "added_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Claims?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as unwatched, claim_id, added_at, whatever order they were read in.
        writer.beginObject()
        writer.name("unwatched")
        booleanAdapter.toJson(writer, value.unwatched)
        writer.name("claim_id")
        stringAdapter.toJson(writer, value.claim_id)
        writer.name("added_at")
        stringAdapter.toJson(writer, value.added_at)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length of GeneratedJsonAdapter(Claims).
     */
    override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(").append("Claims").append(')')
        .toString()
}
