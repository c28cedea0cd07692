/*
 * Converts CategoryThumbnail to and from a JSON object with the keys image_id and sources.
 * fromJson accepts the keys in any order and hands each value to a String adapter or to a
 * List<CategoryThumbnailSource> adapter that Moshi builds. It creates the result only after the
 * object closes. toJson writes both keys in a fixed order through the same two adapters.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryThumbnail>() {
    /**
     * selectName returns each name's position in this list, so image_id is 0 and sources is 1. The
     * when branches in fromJson depend on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_id", "sources")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image_id")

    private val sourcesAdapter: JsonAdapter<List<CategoryThumbnailSource>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CategoryThumbnailSource::class.java
            ), emptySet(), "sources"
        )

    override fun fromJson(reader: JsonReader): CategoryThumbnail {
        var imageId: String? = null
        var sources: List<CategoryThumbnailSource>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here at once. A key that
                // never appears fails later, through missingProperty.
                0 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image_id", "image_id", reader
                )

                1 -> sources =
                    sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sources", "sources", reader
                    )

                -1 -> {
                    // selectName returns -1 for a key that matches no option. The code skips both
                    // the name and its value, so an extra entry such as "x":{...} is ignored and
                    // the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If a key appears twice, the value read last is the one used.
        return CategoryThumbnail(
            image_id = imageId ?: throw Util.missingProperty("image_id", "image_id", reader),
            sources = sources ?: throw Util.missingProperty("sources", "sources", reader)
        )
    }

    override fun toJson(writer: JsonWriter, thumbnail: CategoryThumbnail?) {
        if (thumbnail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_id")
        stringAdapter.toJson(writer, thumbnail.image_id)
        writer.name("sources")
        sourcesAdapter.toJson(writer, thumbnail.sources)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CategoryThumbnail"})"
}
