/*
 * Converts RegisterViewCountRequestBody to and from a one-key JSON object. fromJson skips every
 * key except 'claim_id', throws if its value is JSON null, and throws after the object closes if
 * the key never appeared. toJson always writes exactly that one key.
 */
package com.example.jiolivsample.player_view.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RegisterViewCountRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterViewCountRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "claim_id")

  override fun fromJson(reader: JsonReader): RegisterViewCountRequestBody {
    var claimId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> claimId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("claim_id", "claim_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys in the input are accepted and dropped, so the result never carries them
          // back out through toJson.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterViewCountRequestBody(
        claim_id = claimId ?: throw missingProperty("claim_id", "claim_id", reader)
    )
  }

  /**
   * A null argument throws rather than writing JSON null; callers that need null output must use
   * the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterViewCountRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    stringAdapter.toJson(writer, value_.claim_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RegisterViewCountRequestBody").append(')')
    }
}
