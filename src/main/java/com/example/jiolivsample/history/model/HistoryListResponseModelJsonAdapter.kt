/*
 * Converts HistoryListResponseModel to and from JSON through Moshi, passing each value to a
 * per-type delegate adapter. While reading, fromJson records in a bit mask which keys appeared.
 * The mask then chooses between the plain constructor and a default-filling constructor. toJson
 * always writes all three keys in a fixed order.
 */
package com.example.jiolivsample.history.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [HistoryListResponseModel].
 */
class HistoryListResponseModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoryListResponseModel>() {

    /**
     * The order of names here fixes the indices selectName returns: 0 for success, 1 for error and
     * 2 for data, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")
    private val historyDataAdapter: JsonAdapter<HistoryData?> = moshi.adapter(HistoryData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(${"HistoryListResponseModel"})"

    @Volatile
    private var constructorRef: Constructor<HistoryListResponseModel>? = null

    override fun fromJson(reader: JsonReader): HistoryListResponseModel {
        reader.beginObject()
        var success: Boolean? = null
        var error: String? = null
        var data: HistoryData? = null
        // All bits start set, and each key read clears its own bit (1, 2 or 4), so any bit still
        // set marks a parameter that should take its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = historyDataAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Only when all three keys appeared is the mask -1 with bits 1, 2 and 4 cleared, which is
        // -8. For example, input holding only success leaves the mask at -2 and takes the path
        // below.
        if (mask == -8) return HistoryListResponseModel(success, error, data)
        // Calls, through reflection, the constructor that takes the mask plus a marker and applies
        // defaults for set bits. The lookup is stored in constructorRef and reused after the first
        // time.
        return (constructorRef ?: HistoryListResponseModel::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, String::class.java, HistoryData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).apply { constructorRef = this }).newInstance(success, error, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: HistoryListResponseModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("data")
        historyDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
