/*
 * Converts VideoListElement to and from a JSON object whose five keys match the property names
 * exactly. All five keys are required. A JSON null for any of them throws while reading, and a key
 * still unset when the object ends throws a missing-property error. One String adapter serves
 * label, type and element_id. Video items go through whatever adapter the Moshi instance returns
 * for Video. Unknown keys are skipped, so extra fields in the input do not break parsing.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.example.jiolivsample.model.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoListElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoListElement>() {
  /**
   * Indices 0 to 4 follow this order and select the matching when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "position", "type",
      "items", "element_id")

  /**
   * Reused for all three string fields, although it is requested under the name label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  /**
   * List<Video> is built as a parameterized type so that Moshi resolves the Video element type.
   */
  private val itemsAdapter: JsonAdapter<List<Video>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
      "items")

  /**
   * Each field starts null, so fields the input never sets can be detected after the loop.
   */
  override fun fromJson(reader: JsonReader): VideoListElement {
    var label: String? = null
    var position: Int? = null
    var type: String? = null
    var items: List<Video>? = null
    var element_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An empty array is accepted; only a null list is rejected.
        3 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        4 -> element_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("element_id",
            "element_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with every key except element_id passes the loop and then throws
    // here, naming element_id.
    return VideoListElement(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        element_id = element_id ?: throw Util.missingProperty("element_id", "element_id", reader)
    )
  }

  /**
   * Writes all five keys in the same order as the options list, so output read back by fromJson
   * yields an equal object.
   */
  override fun toJson(writer: JsonWriter, value_: VideoListElement?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("element_id")
    stringAdapter.toJson(writer, value_.element_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VideoListElement").append(')') }
}
