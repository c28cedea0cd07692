/*
 * Reads and writes VideoSource as a JSON object with seven string keys. fromJson fills one local
 * per key when selectName matches that key's index and builds the object after endObject, while
 * toJson writes the keys back in options order. One nullable string adapter serves every field, so
 * no key is required.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSource>() {
    /**
     * Indices 0 to 6 in fromJson follow this order, so inserting or moving a key here shifts which
     * variable each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
        "filename",
        "filetype",
        "videoCodec",
        "height",
        "videoBitrate",
        "audioBitrate")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "_id")
    override fun fromJson(reader: JsonReader): VideoSource {
        var id: String? = null
        var filename: String? = null
        var filetype: String? = null
        var videoCodec: String? = null
        var height: String? = null
        var videoBitrate: String? = null
        var audioBitrate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch comes first, but when matches by value, so branch order has no effect;
            // a key outside options, such as "id" without the underscore, falls into it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> filename = stringAdapter.fromJson(reader)
                2 -> filetype = stringAdapter.fromJson(reader)
                3 -> videoCodec = stringAdapter.fromJson(reader)
                4 -> height = stringAdapter.fromJson(reader)
                5 -> videoBitrate = stringAdapter.fromJson(reader)
                6 -> audioBitrate = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VideoSource(
            _id = id,
            filename = filename,
            filetype = filetype,
            videoCodec = videoCodec,
            height = height,
            videoBitrate = videoBitrate,
            audioBitrate = audioBitrate
        )
    }
    override fun toJson(writer: JsonWriter, source: VideoSource?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null shows up as JSON null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, source._id)
        writer.name("filename")
        stringAdapter.toJson(writer, source.filename)
        writer.name("filetype")
        stringAdapter.toJson(writer, source.filetype)
        writer.name("videoCodec")
        stringAdapter.toJson(writer, source.videoCodec)
        writer.name("height")
        stringAdapter.toJson(writer, source.height)
        writer.name("videoBitrate")
        stringAdapter.toJson(writer, source.videoBitrate)
        writer.name("audioBitrate")
        stringAdapter.toJson(writer, source.audioBitrate)
        writer.endObject()
    }
    override fun toString(): String {
        // 33 is the exact result length: 21 for the prefix, 11 for VideoSource and 1 for the
        // parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("VideoSource").append(')').toString()
    }
}
