/*
 * Converts ElementResponse to and from JSON, translating between its property names and the
 * element_* keys. fromJson collects values in any key order into nullable locals. It then requires
 * label, id, position and type, while items stays optional. toJson writes all five keys in a fixed
 * order using the same three adapters built from Moshi at construction.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ElementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElementResponse>() {
  /**
   * Indices 0 to 4 returned by selectName follow this list, which holds JSON key names rather than
   * property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("element_name", "element_id",
      "position", "element_view", "element_children")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): ElementResponse {
    var label: String? = null
    var id: String? = null
    var position: Int? = null
    var type: String? = null
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors carry both the property name and the JSON key, e.g. label and element_name.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "element_name", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "element_id",
            reader)
        2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "element_view", reader)
        // Unlike the other fields, a null or absent element_children is accepted and items stays
        // null.
        4 -> items = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws here; for {"element_name":"a","element_id":"b","position":1}
    // the check fails at type.
    return ElementResponse(
        label = label ?: throw Util.missingProperty("label", "element_name", reader),
        id = id ?: throw Util.missingProperty("id", "element_id", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        type = type ?: throw Util.missingProperty("type", "element_view", reader),
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ElementResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("element_name")
    stringAdapter.toJson(writer, value.label)
    writer.name("element_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("element_view")
    stringAdapter.toJson(writer, value.type)
    writer.name("element_children")
    stringListAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * Capacity 37 equals 21 prefix characters, 15 for ElementResponse and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ElementResponse").append(')') }
}
