/*
 * Converts AddToHistoryJsonData to and from a JSON object through Moshi streaming calls, and one
 * shared nullable Double adapter handles both numbers. Reading matches each key against a fixed
 * option table, and writing emits both keys in a fixed order.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddToHistoryJsonDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddToHistoryJsonData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  /**
   * javaObjectType asks for the boxed java.lang.Double, so the adapter can return and accept null
   * where a primitive double could not.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "start")

  /**
   * The capacity 42 is the exact length of the result: 21 for the prefix, 20 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddToHistoryJsonData").append(')') }

  override fun fromJson(reader: JsonReader): AddToHistoryJsonData {
    var start: Double? = null
    var end: Double? = null
    reader.beginObject()
    // A key missing from the object leaves its field null, and a repeated key keeps the last value
    // read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> start = nullableDoubleAdapter.fromJson(reader)
        1 -> end = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddToHistoryJsonData(
        start = start,
        end = end
    )
  }

  override fun toJson(writer: JsonWriter, value: AddToHistoryJsonData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    nullableDoubleAdapter.toJson(writer, value.start)
    writer.name("end")
    nullableDoubleAdapter.toJson(writer, value.end)
    writer.endObject()
  }
}
