/*
 * Reads and writes StaticRowElement as a JSON object with keys "position" and "items". Both fields
 * are optional, so parsing never fails because a key is absent, and unknown keys are skipped.
 * Writing always emits both names. The nested adapters and the writer decide how a null value
 * appears.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StaticRowElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaticRowElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("position", "items")

  /**
   * Uses the boxed Int type, so this adapter accepts and returns null instead of rejecting it.
   */
  private val positionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val itemsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): StaticRowElement {
    var position: Int? = null
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the required-field adapters. A JSON null and a
        // missing key both leave the field null, and a repeated key keeps the last value.
        0 -> position = positionAdapter.fromJson(reader)
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built without required-field checks because both parameters are nullable. For
    // example, {} yields StaticRowElement(null, null).
    return StaticRowElement(
        position = position,
        items = items
    )
  }

  /**
   * Names are written in the same order as the options list used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: StaticRowElement?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StaticRowElement").append(')') }
}
