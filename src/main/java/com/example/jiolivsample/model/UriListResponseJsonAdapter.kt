/*
 * Converts between JSON objects and UriListResponse, reading the single "uris" field through a
 * list-of-strings adapter obtained from Moshi and writing it back the same way. Reading walks the
 * object's names once, keeps the last "uris" value seen, skips every other name, and builds the
 * result only after the object closes.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UriListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UriListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uris")

    /**
     * Resolved once at construction, so each read and write reuses the same List<String> adapter.
     */
    private val urisAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uris")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UriListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UriListResponse {
        var uris: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches "uris"; a JSON null here fails at once, before the missing-field
                // check is reached.
                0 -> uris = urisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uris", "uris", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UriListResponse(
            uris = uris ?: throw Util.missingProperty("uris", "uris", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UriListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uris")
        urisAdapter.toJson(writer, value.uris)
        writer.endObject()
    }
}
