/*
 * Converts ResponseEnvelope<T> to and from JSON, handing the "data" payload to an adapter looked
 * up for the single type argument passed in. "success" and "error" are optional, while "data" must
 * be present and non-null or reading fails.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ResponseEnvelopeJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<ResponseEnvelope<T>>() {

  /**
   * Rejects construction unless exactly one Type is given, since types[0] becomes the payload
   * type.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(${"ResponseEnvelope"})"

  /**
   * Unknown keys are skipped together with their values, however deeply those values are nested.
   */
  override fun fromJson(reader: JsonReader): ResponseEnvelope<T> {
    var success: Boolean? = null
    var error: String? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader)
        1 -> error = stringAdapter.fromJson(reader)
        // An explicit null payload raises unexpectedNull here, whatever T is; an absent payload
        // raises missingProperty once the object has ended.
        2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseEnvelope<T>(
        success = success,
        error = error,
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes the three keys in a fixed order; a null value must be wrapped with nullSafe() before
   * this is called.
   */
  override fun toJson(writer: JsonWriter, value: ResponseEnvelope<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
