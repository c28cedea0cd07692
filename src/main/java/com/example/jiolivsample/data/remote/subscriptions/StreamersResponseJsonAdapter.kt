/*
 * Converts StreamersResponse to and from a JSON object with the keys "channelUrl" and
 * "isFollowing". Both keys are required: a null value throws as soon as it is read, and an absent
 * key throws once the object ends. Unknown keys are skipped whole, so extra fields do not break
 * parsing.
 */
package com.example.jiolivsample.data.remote.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StreamersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelUrl", "isFollowing")

  private val channelUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "channelUrl")

  private val followingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFollowing")

  public override fun fromJson(reader: JsonReader): StreamersResponse {
    var channelUrl: String? = null
    // Null means the key has not been seen yet. A nullable local, rather than a false default,
    // keeps an absent key apart from a real false.
    var isFollowing: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelUrl = channelUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUrl",
            "channelUrl", reader)
        1 -> isFollowing = followingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowing",
            "isFollowing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, channelUrl is the one reported, since its check runs first.
    return StreamersResponse(
      channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
      isFollowing = isFollowing ?: throw Util.missingProperty("isFollowing", "isFollowing", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StreamersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelUrl")
    channelUrlAdapter.toJson(writer, value_.channelUrl)
    writer.name("isFollowing")
    followingAdapter.toJson(writer, value_.isFollowing)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 characters of "GeneratedJsonAdapter(", plus 17 of
   * "StreamersResponse", plus 1 for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StreamersResponse").append(')') }
}
