/*
 * Parses and writes WatchLaterResponseBody as a JSON object, with one adapter per field type taken
 * from the Moshi instance at construction. fromJson reads keys in any order and stores each match
 * by index into a local. Only success is enforced, and it must be present and non-null. toJson
 * writes success, error and data in that order.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATED_TARGET_WITHOUT_USE_SITE", "RedundantVisibilityModifier")
public class WatchLaterResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WatchLaterResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

    /**
     * Typed non-null to match success; error and data use nullable adapters instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "error")

    private val dataAdapter: JsonAdapter<Data?> =
            moshi.adapter(Data::class.java, emptySet(), "data")

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WatchLaterResponseBody").append(')')
    }

    @Suppress("ULocalFunctionName")
    public override fun fromJson(reader: JsonReader): WatchLaterResponseBody {
        var success: Boolean? = null
        var error: String? = null
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for success is rejected even though the key is present; for example,
                // {"success":null} throws.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)
                1 -> error = stringAdapter.fromJson(reader)
                // error and data are optional: a key that is never seen keeps its null starting
                // value.
                2 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check on success waits until the object is closed, so a body such as {"error":"x"}
        // is read in full and then fails with missingProperty.
        return WatchLaterResponseBody(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                error = error,
                data = data
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WatchLaterResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        // Whether a null error or data value appears as a JSON null depends on the writer's
        // serializeNulls setting.
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
