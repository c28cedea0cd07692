/*
 * Reads and writes UrlData as a JSON object with one key, url, through a String adapter from
 * Moshi. fromJson builds the object with its no-argument constructor and then assigns url only if
 * the key appeared.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlDataJsonAdapter(moshi: Moshi) : JsonAdapter<UrlData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UrlData").append(')')
    }

    override fun fromJson(reader: JsonReader): UrlData {
        var url: String? = null
        // Records that the url key was read, so an explicit JSON null can be told apart from an
        // absent key.
        var url1 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    url1 = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.example.jiolivsample.player_view.model.UrlData().also {
            // When the key is absent, the property keeps whatever its initializer set instead of
            // being overwritten.
            it.url = if (url1) url else it.url
        }
    }

    override fun toJson(writer: JsonWriter, value: UrlData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
