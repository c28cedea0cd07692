/*
 * Converts RelatedContentModel to and from a JSON object with keys success, error and data,
 * handing each value to a Moshi adapter obtained once when the adapter is built. fromJson records
 * the keys it saw in a bit mask, then calls either the plain constructor or, when any key was
 * absent, a cached reflective handle to the default-argument constructor. toJson writes the three
 * names in a fixed order.
 */
package com.example.jiolivsample.player_view.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RelatedContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedContentModel>() {

    /**
     * Positions here must match the when branches in fromJson: success is 0, error is 1, data is
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    private val dataAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<RelatedContentModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RelatedContentModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RelatedContentModel {
        var success: Boolean? = null
        var error: String? = null
        var data: List<String>? = null
        // Each field read clears its bit; bits still set make the constructor use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = successAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys appeared, possibly as
        // JSON null. Reading only success and data gives -1 & ~1 & ~4 = -6, so the reflective path
        // runs with error's bit still set.
        if (mask0 == -8) {
            return RelatedContentModel(
                success = success,
                error = error,
                data = data,
            )
        }
        val localConstructor: Constructor<RelatedContentModel> = this.constructorRef
            ?: RelatedContentModel::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and the mask is passed through unchanged.
        return localConstructor.newInstance(success, error, data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RelatedContentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
