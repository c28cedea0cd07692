/*
 * Converts Category to and from JSON objects using Moshi's streaming API. Ten keys are read by
 * index from a fixed options table into nullable locals. Nested images objects go to the adapter
 * Moshi resolves for CategoryThumbnail, and tags go to a string-list adapter. The Category is
 * built only after the object closes, so any missing key fails the whole read. Writing emits all
 * ten keys in the same fixed order.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * Indices 0 to 9 of this table are the when branches in fromJson, so inserting a key means
   * shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "created_at",
      "deep_link", "description", "followers", "images", "name", "tags", "title", "view_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category_id")

  /**
   * Counts are read as Long here, so a followers or view_count value above the Int range, such as
   * 3000000000, still parses.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "followers")

  private val thumbnailAdapter: JsonAdapter<CategoryThumbnail> =
      moshi.adapter(CategoryThumbnail::class.java, emptySet(), "images")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun fromJson(reader: JsonReader): Category {
    var categoryId: String? = null
    var createdAt: String? = null
    var deepLink: String? = null
    var description: String? = null
    var followers: Long? = null
    var images: CategoryThumbnail? = null
    var name: String? = null
    var tags: List<String>? = null
    var title: String? = null
    var viewCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with JSON null throws unexpectedNull immediately. A key that is absent
      // leaves its local null until the checks after endObject.
      when (reader.selectName(options)) {
        0 -> categoryId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category_id", "category_id", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created_at", "created_at", reader)
        2 -> deepLink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deep_link", "deep_link", reader)
        3 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        4 -> followers = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("followers", "followers", reader)
        5 -> images = thumbnailAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("images", "images", reader)
        6 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        7 -> tags = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tags", "tags", reader)
        8 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        9 -> viewCount = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("view_count", "view_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned. For an unknown key
          // holding an object, skipValue consumes the whole nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // description and created_at are required like every other field, so an input lacking either
    // fails with missingProperty instead of getting a default.
    return Category(
        category_id = categoryId ?: throw Util.missingProperty("category_id", "category_id", reader),
        created_at = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
        deep_link = deepLink ?: throw Util.missingProperty("deep_link", "deep_link", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        view_count = viewCount ?: throw Util.missingProperty("view_count", "view_count", reader)
    )
  }

  /**
   * Passing null throws; a nullable Category must be wrapped with nullSafe to write JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    stringAdapter.toJson(writer, value_.category_id)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value_.deep_link)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("followers")
    longAdapter.toJson(writer, value_.followers)
    writer.name("images")
    // The nested thumbnail is written in place as the value of images, by whatever adapter Moshi
    // supplied for CategoryThumbnail.
    thumbnailAdapter.toJson(writer, value_.images)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("view_count")
    longAdapter.toJson(writer, value_.view_count)
    writer.endObject()
  }

  /**
   * Capacity 30 equals 21 prefix characters, 8 for Category and one closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}
