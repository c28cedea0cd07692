/*
 * Reads and writes WatchLaterRequestBody as a JSON object, using one string adapter for both keys.
 * fromJson stores values in nullable locals while it scans the keys. It builds the body only after
 * the whole object is consumed, so a missing key is found at the end and not key by key. toJson
 * writes name and then claim_id.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATED_TARGET_WITHOUT_USE_SITE", "RedundantVisibilityModifier")
public class WatchLaterRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WatchLaterRequestBody>() {
    /**
     * Request body of two required strings; parsing fails if either is absent or null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "claim_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WatchLaterRequestBody").append(')')
    }

    @Suppress("ULocalFunctionName")
    public override fun fromJson(reader: JsonReader): WatchLaterRequestBody {
        var name: String? = null
        var claim_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, which names the
                // key, before the rest of the object is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> claim_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id", "claim_id", reader)
                -1 -> {
                    // selectName does not consume an unmatched key, so both its name and its value
                    // are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and Util.missingProperty reports it;
        // for example, {"name":"a"} fails on claim_id.
        return WatchLaterRequestBody(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                claim_id = claim_id ?: throw Util.missingProperty("claim_id", "claim_id",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: WatchLaterRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("claim_id")
        stringAdapter.toJson(writer, value_.claim_id)
        writer.endObject()
    }
}
