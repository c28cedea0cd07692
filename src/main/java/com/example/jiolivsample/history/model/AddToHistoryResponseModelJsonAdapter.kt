/*
 * Moshi JSON adapter for AddToHistoryResponseModel covering the success, error and data keys.
 * fromJson records in a bitmask which keys appeared. When all three are present it calls the
 * primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection, so the data class's own defaults fill the gaps. That constructor is looked up once
 * and cached in a volatile field shared by later calls.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddToHistoryResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToHistoryResponseModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "error", "data")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * each simply repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddToHistoryResponseModel>? = null

    override fun fromJson(reader: JsonReader): AddToHistoryResponseModel {
        var success: Boolean? = null
        var error: String? = null
        var data: String? = null
        // Bit n set means parameter n was not read and should take its default; -1 starts with
        // every bit set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for success throws rather than falling back to false.
                    success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "success",
                            "success",
                            reader
                        )
                    mask = mask and -2
                }

                1 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> {
                    data = stringAdapter.fromJson(reader)
                    mask = mask and -5
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are all cleared, so every key was read. Example: {"success":true}
        // leaves mask at -2, so bits 1 and 2 send error and data through the defaults path below.
        if (mask == -8) {
            return AddToHistoryResponseModel(
                success = success ?: false,
                error = error,
                data = data
            )
        }

        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = AddToHistoryResponseModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }

        // The trailing null fills the DefaultConstructorMarker slot. Arguments whose mask bit is
        // set are replaced by defaults, so the false placeholder for a missing success is
        // discarded.
        return localConstructorRef.newInstance(
            success ?: false,
            error,
            data,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AddToHistoryResponseModel?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 47: 21 prefix characters, 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 47
        ) {
            append("GeneratedJsonAdapter(").append("AddToHistoryResponseModel").append(')')
        }
}
