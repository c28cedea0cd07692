/*
 * Converts TemplateResponse to and from JSON, renaming "template_name" to label and
 * "template_children" to elements. Label and position are required and non-null, while elements
 * may be null or missing. ElementResponse values are parsed by whatever adapter the Moshi instance
 * holds for that type. fromJson reads keys through a selectName switch and only then builds the
 * object, throwing if a required key never appeared.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateResponse>() {
  /**
   * Indices 0, 1 and 2 select the when branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template_name", "position",
      "template_children")

  private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Uses the primitive int type. A fractional value such as 2.5 fails while reading because it
   * must fit an int.
   */
  private val positionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "position")

  private val elementsAdapter: JsonAdapter<List<ElementResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElementResponse::class.java),
      emptySet(), "elements")

  override fun fromJson(reader: JsonReader): TemplateResponse {
    var label: String? = null
    var position: Int? = null
    var elements: List<ElementResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "template_name", reader)
        1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        // Unlike label and position, null is kept. Elements stays null when the key is absent or
        // its value is JSON null.
        2 -> elements = elementsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is consumed. For example,
    // {"position": 1} reads fine and then throws here for the missing template_name.
    return TemplateResponse(
        label = label ?: throw Util.missingProperty("label", "template_name", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        elements = elements
    )
  }

  /**
   * Writes template_name, position and template_children in a fixed order, using the same names
   * fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: TemplateResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template_name")
    labelAdapter.toJson(writer, value_.label)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("template_children")
    elementsAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TemplateResponse").append(')') }
}
