/*
 * Reads and writes a Relayer as a JSON object with "url" and "token" keys, both handled by one
 * String adapter taken from the Moshi instance. Neither key is required: a key that is absent
 * stays null, and unknown keys are skipped along with their values.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelayerJsonAdapter(moshi: Moshi) : JsonAdapter<Relayer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(${"Relayer"})"

  /**
   * If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Relayer {
    var url: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Relayer(
        url = url,
        token = token
    )
  }

  /**
   * Both keys are written in a fixed order; a null Relayer throws, so nullable values need
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Relayer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
