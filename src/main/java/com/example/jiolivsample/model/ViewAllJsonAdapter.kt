/*
 * Reads and writes ViewAll as a JSON object in which element_type is required and element_id and
 * navigate_to are optional. fromJson stores matched values in locals and checks element_type
 * twice: once for an explicit null and once after endObject for absence. toJson writes all three
 * keys through two string adapters.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewAllJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ViewAll>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "element_type", "element_id", "navigate_to"
    )
    private val elementTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "element_type")

    /**
     * Serves both element_id and navigate_to; a missing key or a JSON null leaves either one null
     * without an error.
     */
    private val elementIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "element_id")

    override fun fromJson(reader: JsonReader): ViewAll {
        var elementType: String? = null
        var elementId: String? = null
        var navigateTo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elementType = elementTypeAdapter.fromJson(reader)
                    // Here {"element_type": null} throws unexpectedNull, whereas leaving the key
                    // out is caught only by the missingProperty check after endObject.
                    if (elementType == null) {
                        throw Util.unexpectedNull("element_type",
                            "element_type", reader)
                    }
                }
                1 -> elementId = elementIdAdapter.fromJson(reader)
                2 -> navigateTo = elementIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (elementType == null) {
            throw Util.missingProperty("element_type", "element_type", reader)
        }
        // elementType is smart-cast to String by the check above, and the optional fields go in as
        // they are.
        return ViewAll(
            element_type = elementType,
            element_id = elementId,
            navigate_to = navigateTo
        )
    }

    override fun toJson(writer: JsonWriter, all: ViewAll?) {
        if (all == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("element_type")
        elementTypeAdapter.toJson(writer, all.element_type)
        writer.name("element_id")
        elementIdAdapter.toJson(writer, all.element_id)
        writer.name("navigate_to")
        elementIdAdapter.toJson(writer, all.navigate_to)
        writer.endObject()
    }
    override fun toString(): String {
        // 29 is the exact length: 21 for the prefix, 7 for ViewAll and 1 for the parenthesis.
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("ViewAll").append(')').toString()
    }
}
