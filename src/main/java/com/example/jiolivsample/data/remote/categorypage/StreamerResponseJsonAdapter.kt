/*
 * Reads and writes StreamerResponse JSON with Moshi's streaming API and requires both channelUrl
 * and isFollowing. fromJson collects each value into a nullable local as its key appears, in any
 * order, and builds the object after the closing brace. toJson always writes channelUrl first,
 * then isFollowing.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StreamerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamerResponse>() {
    /**
     * The indexes 0 and 1 returned by selectName map to channelUrl and isFollowing in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelUrl", "isFollowing")
    private val channelUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "channelUrl")
    // Boolean::class.java is the primitive boolean class
    private val isFollowingAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isFollowing")

    override fun fromJson(reader: JsonReader): StreamerResponse {
        reader.beginObject()
        var channelUrl: String? = null
        var isFollowing: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelUrl = channelUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelUrl", "channelUrl", reader)

                1 -> isFollowing = isFollowingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFollowing", "isFollowing", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as a stray "avatar" entry, are skipped whole, name and
                    // then value, so parsing continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent channelUrl or isFollowing throws missingProperty here, after the whole object
        // has been read.
        return StreamerResponse(
                channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
                isFollowing = isFollowing ?: throw Util.missingProperty("isFollowing", "isFollowing",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelUrl")
        channelUrlAdapter.toJson(writer, value.channelUrl)
        writer.name("isFollowing")
        isFollowingAdapter.toJson(writer, value.isFollowing)
        writer.endObject()
    }

    /**
     * 38 is the length of GeneratedJsonAdapter(StreamerResponse): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("StreamerResponse")
        append(')')
    }
}
