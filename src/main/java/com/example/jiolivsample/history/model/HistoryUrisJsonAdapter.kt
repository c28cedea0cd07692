/*
 * Converts HistoryUris to and from JSON through Moshi, sharing one string adapter for uri and
 * timestamp and using a boxed-double adapter for maxWatchTime. Reading tracks the keys it has seen
 * in a bit mask. That mask picks either the direct constructor or a cached reflective constructor
 * that applies defaults.
 */
package com.example.jiolivsample.history.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [HistoryUris].
 */
class HistoryUrisJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryUris>() {

    /**
     * selectName returns indices 0, 1 and 2 for uri, timestamp and maxWatchTime; reordering these
     * names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "timestamp", "maxWatchTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "maxWatchTime")

    override fun toString(): String = "GeneratedJsonAdapter(${"HistoryUris"})"

    @Volatile
    private var constructorRef: Constructor<HistoryUris>? = null

    override fun fromJson(reader: JsonReader): HistoryUris {
        reader.beginObject()
        var uri: String? = null
        var timestamp: String? = null
        var maxWatchTime: Double? = null
        // For example, JSON holding only uri and maxWatchTime clears bits 1 and 4, giving -6, so
        // timestamp gets its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { uri = stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { timestamp = stringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { maxWatchTime = doubleAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        if (mask == -8) return HistoryUris(uri, timestamp, maxWatchTime)
        // After the first use, the constructor lookup is kept in the volatile field. Concurrent
        // first calls may each perform the lookup, which only repeats the same reflection.
        return (constructorRef ?: HistoryUris::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).apply { constructorRef = this }).newInstance(uri, timestamp, maxWatchTime, mask, null)
    }

    override fun toJson(writer: JsonWriter, uris: HistoryUris?) {
        // Accepts non-null values only; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (uris == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, uris.uri)
        writer.name("timestamp")
        stringAdapter.toJson(writer, uris.timestamp)
        writer.name("maxWatchTime")
        doubleAdapter.toJson(writer, uris.maxWatchTime)
        writer.endObject()
    }
}
