/*
 * Converts CategoryDetails to and from JSON objects using Moshi's streaming reader and writer.
 * Three delegate adapters are built once from the supplied Moshi instance and handle the string,
 * int and string-list values. Reading matches each key against a fixed options table and keeps
 * each value in a nullable local. The object is built only after the whole JSON object has been
 * consumed. Writing emits all eight keys in a fixed order.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDetails>() {
  /**
   * The key order here sets the indices that the when in fromJson branches on, so reordering one
   * without the other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id",
      "deep_link", "followers", "image_id", "name", "tags", "title", "view_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category_id")

  /**
   * This adapter is bound to the primitive int type, so followers and view_count must be numbers
   * the reader can return as an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "followers")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun fromJson(reader: JsonReader): CategoryDetails {
    var categoryId: String? = null
    var deepLink: String? = null
    var followers: Int? = null
    var imageId: String? = null
    var name: String? = null
    var tags: List<String>? = null
    var title: String? = null
    var viewCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the matched key in options, or -1 for any other key. A
      // repeated key overwrites the earlier value, and an explicit JSON null throws at once.
      when (reader.selectName(options)) {
        0 -> categoryId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category_id", "category_id", reader)
        1 -> deepLink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deep_link", "deep_link", reader)
        2 -> followers = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("followers", "followers", reader)
        3 -> imageId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("image_id", "image_id", reader)
        4 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        5 -> tags = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tags", "tags", reader)
        6 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        7 -> viewCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("view_count", "view_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be skipped so the reader lands on the next key. For
          // example, an extra "id": 5 is dropped without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field absent from the input throws here, after endObject, so a missing key is reported
    // only once the object has been fully read. The first missing property in constructor order is
    // the one named.
    return CategoryDetails(
        category_id = categoryId ?: throw Util.missingProperty("category_id", "category_id", reader),
        deep_link = deepLink ?: throw Util.missingProperty("deep_link", "deep_link", reader),
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        image_id = imageId ?: throw Util.missingProperty("image_id", "image_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        view_count = viewCount ?: throw Util.missingProperty("view_count", "view_count", reader)
    )
  }

  /**
   * Null is rejected rather than written as JSON null. Every property is non-null, so no per-field
   * null check is needed.
   */
  override fun toJson(writer: JsonWriter, value_: CategoryDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    stringAdapter.toJson(writer, value_.category_id)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value_.deep_link)
    writer.name("followers")
    intAdapter.toJson(writer, value_.followers)
    writer.name("image_id")
    stringAdapter.toJson(writer, value_.image_id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("view_count")
    intAdapter.toJson(writer, value_.view_count)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 prefix characters, 15 for CategoryDetails and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CategoryDetails").append(')') }
}
