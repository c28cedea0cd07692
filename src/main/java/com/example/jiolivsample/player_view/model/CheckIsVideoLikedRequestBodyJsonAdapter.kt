/*
 * Moshi adapter that reads and writes CheckIsVideoLikedRequestBody as an object holding only a
 * claim_id string. Reading walks every name in the object, keeps the last claim_id and skips all
 * others. It then fails if claim_id never appeared. Writing emits that single field.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckIsVideoLikedRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckIsVideoLikedRequestBody>() {
  /**
   * selectName returns 0 for claim_id and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "claim_id")

  override fun fromJson(reader: JsonReader): CheckIsVideoLikedRequestBody {
    var claimId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once instead of counting as absent.
        0 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id",
            "claim_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the reader would stop on it at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails only after the whole object is read. For example, {"x":1} ends in a
    // missing-property error.
    return CheckIsVideoLikedRequestBody(
        claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckIsVideoLikedRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    stringAdapter.toJson(writer, value.claim_id)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length of GeneratedJsonAdapter(CheckIsVideoLikedRequestBody).
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CheckIsVideoLikedRequestBody").append(')') }
}
