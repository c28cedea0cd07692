/*
 * Converts RegisterViewCountResponseBody to and from JSON with Moshi. Only 'success' is enforced:
 * fromJson throws on a JSON null for it, and throws after the object closes if it was never seen.
 * 'error' and 'data' go through one shared nullable string adapter, so null or missing values
 * simply leave them null.
 */
package com.example.jiolivsample.player_view.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RegisterViewCountResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterViewCountResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "error", "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): RegisterViewCountResponseBody {
    var success: Boolean? = null
    var error: String? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("success", "success",
            reader)
        1 -> error = stringAdapter.fromJson(reader)
        // 'data' reuses the adapter fetched for 'error'; both are plain nullable strings, so one
        // adapter serves both.
        2 -> data = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterViewCountResponseBody(
        success = success ?: throw missingProperty("success", "success", reader),
        error = error,
        data = data
    )
  }

  /**
   * Writes all three keys in a fixed order; whether a null error or data appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterViewCountResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 51 is the exact length of 'GeneratedJsonAdapter(RegisterViewCountResponseBody)': 21 for the
   * prefix, 29 for the name and 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RegisterViewCountResponseBody").append(')')
    }
}
