/*
 * Maps Data to and from a two-key JSON object, reading claim_id through a nullable String adapter
 * and status through a nullable Boolean adapter. Missing, null or unknown keys never fail the
 * read, so an empty object yields a Data with both fields null.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "claim_id")

  /**
   * Boolean::class.javaObjectType requests the boxed type, so null status values pass through
   * instead of needing a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "status")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }

  override fun fromJson(reader: JsonReader): Data {
    var claimId: String? = null
    var status: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, so 0 means claim_id and 1 means status, and
      // reordering options would swap these branches.
      when (reader.selectName(options)) {
        0 -> claimId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        claim_id = claimId,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    nullableStringAdapter.toJson(writer, value.claim_id)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
