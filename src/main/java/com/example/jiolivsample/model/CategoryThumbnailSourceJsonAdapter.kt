/*
 * Reads and writes CategoryThumbnailSource as a JSON object with the string keys size and url,
 * using one String adapter for both. fromJson accepts the keys in any order, drops keys it does
 * not know and builds the object after endObject. The class name and its Moshi constructor follow
 * the pattern Moshi uses to find adapters for @JsonClass(generateAdapter = true) types.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryThumbnailSourceJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryThumbnailSource>() {
    /**
     * In the when below, index 0 is size and index 1 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): CategoryThumbnailSource {
        var size: String? = null
        var url: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws here instead of leaving the field unset.
                0 -> size = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)

                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A required key that never appeared throws missingProperty here. If a key is repeated,
        // its last value is kept.
        return CategoryThumbnailSource(
            size = size ?: throw Util.missingProperty("size", "size", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, source: CategoryThumbnailSource?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        stringAdapter.toJson(writer, source.size)
        writer.name("url")
        stringAdapter.toJson(writer, source.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CategoryThumbnailSource"})"
}
