/*
 * Converts VODResponse to and from a JSON object with the keys "videos", "livestreams" and
 * "totalVideos". Unlike the other response adapters here, reading never throws for absent or null
 * keys: each field starts as null and stays null unless its key appears. One list adapter serves
 * both string-list fields.
 */
package com.example.jiolivsample.data.remote.channelpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VODResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VODResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videos", "livestreams",
      "totalVideos")

  private val urisListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType),
      emptySet(), "urisList")

  /**
   * This uses the boxed Long type, unlike the primitive one in LiveResponseJsonAdapter, so a JSON
   * null can produce a null count.
   */
  private val totalVideosAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "totalVideos")

  public override fun fromJson(reader: JsonReader): VODResponse {
    var urisList: List<String>? = null
    var livestreams: List<String>? = null
    var totalVideos: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> urisList = urisListAdapter.fromJson(reader)
        // livestreams reuses the videos adapter because both fields are List<String>.
        1 -> livestreams = urisListAdapter.fromJson(reader)
        2 -> totalVideos = totalVideosAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missing-property checks, so any combination of absent keys still yields a
    // VODResponse, with nulls in those fields.
    return VODResponse(
      urisList = urisList,
      livestreams = livestreams,
      totalVideos = totalVideos
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VODResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videos")
    urisListAdapter.toJson(writer, value_.urisList)
    writer.name("livestreams")
    urisListAdapter.toJson(writer, value_.livestreams)
    writer.name("totalVideos")
    totalVideosAdapter.toJson(writer, value_.totalVideos)
    writer.endObject()
  }

  /**
   * The capacity of 33 is 21 characters of "GeneratedJsonAdapter(", plus 11 of "VODResponse", plus
   * 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VODResponse").append(')') }
}
