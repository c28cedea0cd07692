/*
 * Converts SigningChannel to and from a JSON object with seven keys. Reading fills one nullable
 * local per key and throws unexpectedNull as soon as a required key holds null. After the object
 * closes, it throws missingProperty for any required key that never appeared. tags and thumbnail
 * use their own nullable adapters and are passed through as read. Writing emits every key in
 * declaration order.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SigningChannelJsonAdapter(moshi: Moshi) : JsonAdapter<SigningChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claim_id", "name",
      "subscription_count", "tags", "thumbnail", "title", "view_count")

  /**
   * Shared by claim_id, name and title, the three required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "claim_id")

  /**
   * Primitive int adapter shared by subscription_count and view_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "subscription_count")

  private val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "thumbnail")

  override fun toString(): String = "GeneratedJsonAdapter(${"SigningChannel"})"

  /**
   * Keys may arrive in any order, and repeated keys overwrite earlier values. Unknown keys are
   * skipped with their values, so extra fields do not break parsing.
   */
  override fun fromJson(reader: JsonReader): SigningChannel {
    var claimId: String? = null
    var name: String? = null
    var subscriptionCount: Int? = null
    var tags: List<String>? = null
    var thumbnail: String? = null
    var title: String? = null
    var viewCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> claimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claim_id",
            "claim_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> subscriptionCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscription_count", "subscription_count", reader)
        // There is no null check for tags or thumbnail, so null and absence both leave them null.
        3 -> tags = listAdapter.fromJson(reader)
        4 -> thumbnail = thumbnailAdapter.fromJson(reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> viewCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("view_count", "view_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in parameter order, so the first missing one is the one
    // reported; e.g. {"name":"a"} fails on claim_id.
    return SigningChannel(
        claim_id = claimId ?: throw Util.missingProperty("claim_id", "claim_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        subscription_count = subscriptionCount ?: throw Util.missingProperty("subscription_count",
            "subscription_count", reader),
        tags = tags,
        thumbnail = thumbnail,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        view_count = viewCount ?: throw Util.missingProperty("view_count", "view_count", reader)
    )
  }

  /**
   * Null input throws; callers holding a nullable SigningChannel need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SigningChannel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claim_id")
    stringAdapter.toJson(writer, value.claim_id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("subscription_count")
    intAdapter.toJson(writer, value.subscription_count)
    writer.name("tags")
    listAdapter.toJson(writer, value.tags)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value.thumbnail)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("view_count")
    intAdapter.toJson(writer, value.view_count)
    writer.endObject()
  }
}
