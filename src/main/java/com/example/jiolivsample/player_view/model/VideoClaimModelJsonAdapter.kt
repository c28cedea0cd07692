/*
 * Maps VideoClaimModel to and from a JSON object whose keys success, error and data are each
 * handled by a Moshi adapter looked up once in the constructor. While reading, a bit mask records
 * which keys were seen. With all three present, the public constructor is called directly;
 * otherwise, a cached reflective handle to the default-argument constructor receives the mask.
 * Writing emits all three names in a fixed order.
 */
package com.example.jiolivsample.player_view.model

import com.example.jiolivsample.model.Video
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoClaimModelJsonAdapter(moshi: Moshi) : JsonAdapter<VideoClaimModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Built from a parameterized Map<String, Video> type, so the nested adapter decodes each map
     * value with the Video adapter that Moshi resolves.
     */
    private val dataAdapter: JsonAdapter<Map<String, Video>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Video::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<VideoClaimModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoClaimModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoClaimModel {
        var success: Boolean? = null
        var error: String? = null
        var data: Map<String, Video>? = null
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
        // Reached only when bits 0, 1 and 2 are all cleared, turning -1 into -8. An object with
        // just data gives -1 & ~4 = -5 and falls through to the constructor call below.
        if (mask0 == -8) {
            return VideoClaimModel(
                success = success,
                error = error,
                data = data,
            )
        }
        val localConstructor: Constructor<VideoClaimModel> = this.constructorRef
            ?: VideoClaimModel::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(success, error, data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoClaimModel?) {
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
