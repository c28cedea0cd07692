/*
 * Converts between JSON objects and User, mapping the keys gamer_name, thumbnail and full_name to
 * the three properties through one shared string adapter. fromJson fills three nullable locals in
 * any key order and skips unknown keys, then requires all three after the object ends; toJson
 * writes the keys in a fixed order.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gamer_name", "thumbnail", "full_name")

    /**
     * One String adapter serves all three fields, since they share a type and carry no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gamerName")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var gamerName: String? = null
        var thumbnail: String? = null
        var fullName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so "thumbnail" gives 1, or -1 for
            // any other key, which falls to the else branch.
            when (reader.selectName(options)) {
                0 -> gamerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gamerName", "gamer_name", reader)
                1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                2 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName", "full_name", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, so the matching missingProperty
        // exception is thrown here; a duplicate key just keeps its last value.
        return User(
            gamerName = gamerName ?: throw Util.missingProperty("gamerName", "gamer_name", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            fullName = fullName ?: throw Util.missingProperty("fullName", "full_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gamer_name")
        stringAdapter.toJson(writer, value.gamerName)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.fullName)
        writer.endObject()
    }
}
