/*
 * Reads and writes WatchLaterRequest as a one-key JSON object, using a String adapter obtained
 * from Moshi. Unlike the nullable models, claim_id must be present and non-null on read, or
 * parsing stops with an exception.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchLaterRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchLaterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "claim_id")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WatchLaterRequest").append(')') }

  override fun fromJson(reader: JsonReader): WatchLaterRequest {
    var claimId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for claim_id throws at once through Util.unexpectedNull instead of
        // leaving the field unset.
        0 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id",
            "claim_id", reader)
        -1 -> {
          // Any key other than claim_id selects -1 and is dropped together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchLaterRequest(
        claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WatchLaterRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    stringAdapter.toJson(writer, value.claim_id)
    writer.endObject()
  }
}
