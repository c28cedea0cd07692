/*
 * Reads and writes VideoThumbnailSource, whose four fields must all be present and non-null.
 * fromJson collects values in nullable locals, rejects an explicit JSON null at once, and after
 * endObject rejects any key that never appeared; only then is the object built. toJson writes the
 * four keys in options order with one shared string adapter.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoThumbnailSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoThumbnailSource>() {
    /**
     * selectName maps claim_id to 0, name to 1, sd_hash to 2 and size to 3, and the when branches
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("claim_id",
        "name", "sd_hash", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "claim_id")
    override fun fromJson(reader: JsonReader): VideoThumbnailSource {
        var claimId: String? = null
        var name: String? = null
        var sdHash: String? = null
        var size: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The adapter gives null for a JSON null, so {"claim_id": null} fails here
                    // through unexpectedNull instead of reaching the missing-key checks below.
                    claimId = stringAdapter.fromJson(reader)
                    if (claimId == null) {
                        throw Util.unexpectedNull("claim_id",
                            "claim_id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                            reader)
                    }
                }
                2 -> {
                    sdHash = stringAdapter.fromJson(reader)
                    if (sdHash == null) {
                        throw Util.unexpectedNull("sd_hash",
                            "sd_hash", reader)
                    }
                }
                3 -> {
                    size = stringAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key left out entirely keeps its local null; for example
        // {"name":"a","sd_hash":"b","size":"c"} fails with missingProperty for claim_id. The
        // checks run in field order, so only the first missing key is reported.
        if (claimId == null) {
            throw Util.missingProperty("claim_id", "claim_id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (sdHash == null) {
            throw Util.missingProperty("sd_hash", "sd_hash", reader)
        }
        if (size == null) {
            throw Util.missingProperty("size", "size", reader)
        }
        // All four locals are smart-cast to String here because each null check above throws.
        return VideoThumbnailSource(
            claim_id = claimId,
            name = name,
            sd_hash = sdHash,
            size = size
        )
    }
    override fun toJson(writer: JsonWriter, source: VideoThumbnailSource?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("claim_id")
        stringAdapter.toJson(writer, source.claim_id)
        writer.name("name")
        stringAdapter.toJson(writer, source.name)
        writer.name("sd_hash")
        stringAdapter.toJson(writer, source.sd_hash)
        writer.name("size")
        stringAdapter.toJson(writer, source.size)
        writer.endObject()
    }
    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for VideoThumbnailSource and 1 for the
        // parenthesis.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("VideoThumbnailSource").append(')').toString()
    }
}
