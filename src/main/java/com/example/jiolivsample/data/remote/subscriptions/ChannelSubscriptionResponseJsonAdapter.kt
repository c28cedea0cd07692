/*
 * Converts ChannelSubscriptionResponse to and from a JSON object with four string keys. Reading
 * fills nullable locals through one shared String adapter and skips unknown keys. An explicit null
 * throws at once, while an absent key throws only after the object is closed. Writing emits all
 * four keys in declaration order.
 */
package com.example.jiolivsample.data.remote.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ChannelSubscriptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelSubscriptionResponse>() {
  /**
   * The index order here fixes the branch numbers: claim_id is 0, thumbnail 1, title 2 and uri 3;
   * any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id", "thumbnail", "title",
      "uri")

  /**
   * One adapter covers all four fields because they share the String type and carry no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "claim_id")

  public override fun fromJson(reader: JsonReader): ChannelSubscriptionResponse {
    var claim_id: String? = null
    var thumbnail: String? = null
    var title: String? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys overwrite, so the last value wins.
        0 -> claim_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id", "claim_id",
            reader)
        1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so the error names the first absent key in that order;
    // for example, thumbnail when both thumbnail and uri are missing.
    return ChannelSubscriptionResponse(
      claim_id = claim_id ?: throw Util.missingProperty("claim_id", "claim_id", reader),
      thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelSubscriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    stringAdapter.toJson(writer, value_.claim_id)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }

  /**
   * The capacity of 49 is 21 characters of "GeneratedJsonAdapter(", plus 27 of the type name, plus
   * 1 for ")".
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ChannelSubscriptionResponse").append(')') }
}
