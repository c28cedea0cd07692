/*
 * Converts LiveResponse to and from a JSON object with the keys "uris" and "totalVideos". Reading
 * stores each known key in a nullable local, skips unknown keys, and builds the object only after
 * the closing brace is consumed. A key whose value is null, or a key that is absent, throws.
 * Writing always emits both keys in the same fixed order.
 */
package com.example.jiolivsample.data.remote.channelpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class LiveResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveResponse>() {
  /**
   * The order here must match the when branches: selectName returns 0 for "uris", 1 for
   * "totalVideos" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uris", "totalVideos")

  private val urisAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.javaObjectType)), emptySet(),
      "uris")

  private val totalVideosAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "totalVideos")

  public override fun fromJson(reader: JsonReader): LiveResponse {
    var uris: Map<String, List<String>>? = null
    var totalVideos: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> uris = urisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uris", "uris", reader)
        1 -> totalVideos = totalVideosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalVideos",
            "totalVideos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first, then its whole value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys can only be detected here, after the whole object has been read.
    return LiveResponse(
      uris = uris ?: throw Util.missingProperty("uris", "uris", reader),
      totalVideos = totalVideos ?: throw Util.missingProperty("totalVideos", "totalVideos", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LiveResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uris")
    urisAdapter.toJson(writer, value_.uris)
    writer.name("totalVideos")
    totalVideosAdapter.toJson(writer, value_.totalVideos)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 characters of "GeneratedJsonAdapter(", plus 12 of "LiveResponse",
   * plus 1 for ")".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LiveResponse").append(')') }
}
