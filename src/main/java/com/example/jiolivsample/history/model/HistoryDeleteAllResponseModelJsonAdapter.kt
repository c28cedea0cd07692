/*
 * Moshi JSON adapter for HistoryDeleteAllResponseModel, reading and writing the success, error and
 * data keys. Each key that is read clears one bit of a mask. A complete object goes through the
 * primary constructor. A partial object goes through Kotlin's synthetic defaults constructor,
 * fetched by reflection on first need and cached, so the class's own defaults apply to absent
 * keys. toJson writes all three keys in order and rejects a null model.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryDeleteAllResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryDeleteAllResponseModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "error", "data")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Shared across fromJson calls; volatile publishes the cached constructor to other threads,
     * and a race only means a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryDeleteAllResponseModel>? = null

    override fun fromJson(reader: JsonReader): HistoryDeleteAllResponseModel {
        var success: Boolean? = null
        var error: String? = null
        var data: String? = null
        // Bits 0, 1 and 2 map to success, error and data. They start set, meaning "use default",
        // and are cleared as keys arrive.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit null for success is an error; only an absent key falls back to
                    // false.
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

        // Example: {"success":true,"error":null,"data":"ok"} gives -1 & -2 & -3 & -5 = -8, so
        // every key was seen and no defaults are needed.
        if (mask == -8) {
            return HistoryDeleteAllResponseModel(
                success = success ?: false,
                error = error,
                data = data
            )
        }

        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = HistoryDeleteAllResponseModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }

        // Example: {"error":"e"} leaves mask at -3, so bits 0 and 2 make success false and data
        // null. The trailing null is the DefaultConstructorMarker argument.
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
        value: HistoryDeleteAllResponseModel?
    ) {
        // Not null-safe by design here; wrap with nullSafe() to accept null models.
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
     * Capacity 51 = 21 for the prefix + 29 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 51
        ) {
            append("GeneratedJsonAdapter(").append("HistoryDeleteAllResponseModel").append(')')
        }
}
