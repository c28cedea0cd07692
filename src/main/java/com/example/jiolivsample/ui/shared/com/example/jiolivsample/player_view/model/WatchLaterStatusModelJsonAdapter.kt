/*
 * Turns WatchLaterStatusModel into JSON and back, and hands the data key to the adapter Moshi
 * resolves for Data, which for this annotated class is DataJsonAdapter. Both directions use the
 * options order success, error, data. Every field is nullable, so none of the three keys is
 * required.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WatchLaterStatusModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchLaterStatusModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  /**
   * The nested adapter is looked up once at construction and then reused for every read and write.
   */
  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WatchLaterStatusModel").append(')') }

  override fun fromJson(reader: JsonReader): WatchLaterStatusModel {
    var success: Boolean? = null
    var error: String? = null
    var data: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = nullableBooleanAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        // The nested adapter consumes the whole inner object, so the loop resumes at the next
        // outer key.
        2 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchLaterStatusModel(
        success = success,
        error = error,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: WatchLaterStatusModel?) {
    // Null input throws, so writing null needs the adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
