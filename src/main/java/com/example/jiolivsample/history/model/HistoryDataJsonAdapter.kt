/*
 * Moshi JSON adapter for HistoryData, mapping the data array and the next string. fromJson tracks
 * the keys it saw in a bitmask. When both keys are present it calls the primary constructor.
 * Otherwise it uses the reflected Kotlin defaults constructor, cached in a volatile field, so a
 * missing data key becomes an empty list and a missing next key becomes null.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryData>() {

    private val options = JsonReader.Options.of("data", "next")

    private val listOfHistoryUrisAdapter: JsonAdapter<List<HistoryUris>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HistoryUris::class.java),
            emptySet(),
            "data"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    @Volatile
    private var constructorRef: Constructor<HistoryData>? = null

    override fun fromJson(reader: JsonReader): HistoryData {
        var data: List<HistoryUris>? = null
        var next: String? = null
        // Bit 0 stands for data and bit 1 for next; a bit still set means that key was absent.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data throws instead of defaulting to an empty list.
                    val value = listOfHistoryUrisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    data = value
                    mask = mask and -2
                }

                1 -> {
                    next = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -4 means bits 0 and 1 are both cleared; bit 0 is cleared only after a non-null list was
        // read.
        if (mask == -4) {
            val dataList = data ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.example.jiolivsample.history.model.HistoryUris>")
            return HistoryData(dataList, next)
        }

        var ref = constructorRef
        if (ref == null) {
            ref = HistoryData::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ref
        }

        // Example: {"next":"x"} leaves mask at -2, so data is null here and the constructor
        // supplies the empty-list default.
        return ref.newInstance(data, next, mask, null)
    }

    override fun toJson(writer: JsonWriter, data: HistoryData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfHistoryUrisAdapter.toJson(writer, data.data)
        writer.name("next")
        stringAdapter.toJson(writer, data.next)
        writer.endObject()
    }

    /**
     * 33 = 21 prefix characters + 11 for HistoryData + 1 parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HistoryData").append(')')
    }
}
