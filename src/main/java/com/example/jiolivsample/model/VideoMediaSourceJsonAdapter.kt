/*
 * Converts VideoMediaSource to and from a JSON object with the keys name, resolution and url.
 * fromJson matches each key by its index in options and decodes it with the one shared string
 * adapter, while toJson writes all three keys in a fixed order.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoMediaSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoMediaSource>() {
    /**
     * selectName returns a key's position in this list, so the indices 0, 1 and 2 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "resolution",
        "url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")
    override fun fromJson(reader: JsonReader): VideoMediaSource {
        var name: String? = null
        var resolution: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key seen twice overwrites the earlier value, and a key never seen leaves its
                // variable null.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> resolution = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoMediaSource(
            name = name,
            resolution = resolution,
            url = url
        )
    }
    override fun toJson(writer: JsonWriter, source: VideoMediaSource?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, source.name)
        writer.name("resolution")
        stringAdapter.toJson(writer, source.resolution)
        writer.name("url")
        stringAdapter.toJson(writer, source.url)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity 38 is the exact length of the result: 21 for the prefix, 16 for
        // VideoMediaSource and 1 for the closing parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("VideoMediaSource").append(')').toString()
    }
}
