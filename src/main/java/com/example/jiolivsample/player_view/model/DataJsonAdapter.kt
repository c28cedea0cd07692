/*
 * Converts a JSON object to a Data value and back using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table, reads the value with the string, int or
 * Claims-list adapter built once in the constructor, and holds it in a local until the object
 * closes. Data is built only at that point, so all eight keys must be present and non-null. toJson
 * writes the eight keys in the same order the options table lists them.
 */
package com.example.jiolivsample.player_view.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.example.jiolivsample.player_view.model.Claims

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * Index order matters: selectName returns a key's position in this list, and the cases in
   * fromJson are keyed to those positions, so 'status' is 1 and 'created_at' is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "status", "_id", "user_id", "__v", "claims", "modified_at", "created_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "__v")

  /**
   * Types.newParameterizedType makes Moshi resolve an adapter for List<Claims> rather than a raw
   * List.
   */
  private val claimsListAdapter: JsonAdapter<List<Claims>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Claims::class.java), emptySet(),
      "claims")

  override fun fromJson(reader: JsonReader): Data {
    var name: String? = null
    var status: String? = null
    var mongoId: String? = null
    var userId: String? = null
    var version: Int? = null
    var claims: List<Claims>? = null
    var modifiedAt: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws at once instead of being stored; if a key appears twice,
        // the later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        2 -> mongoId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id",
            reader)
        3 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("user_id", "user_id",
            reader)
        4 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("__v", "__v", reader)
        5 -> claims = claimsListAdapter.fromJson(reader) ?: throw unexpectedNull("claims", "claims",
            reader)
        6 -> modifiedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modified_at",
            "modified_at", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("created_at",
            "created_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here, after endObject, so a missing 'name' is reported once
    // the whole object has been consumed.
    return Data(
        name = name ?: throw missingProperty("name", "name", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        _id = mongoId ?: throw missingProperty("_id", "_id", reader),
        user_id = userId ?: throw missingProperty("user_id", "user_id", reader),
        __v = version ?: throw missingProperty("__v", "__v", reader),
        claims = claims ?: throw missingProperty("claims", "claims", reader),
        modified_at = modifiedAt ?: throw missingProperty("modified_at", "modified_at", reader),
        created_at = createdAt ?: throw missingProperty("created_at", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.user_id)
    writer.name("__v")
    intAdapter.toJson(writer, value_.__v)
    writer.name("claims")
    claimsListAdapter.toJson(writer, value_.claims)
    writer.name("modified_at")
    stringAdapter.toJson(writer, value_.modified_at)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.created_at)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length of 'GeneratedJsonAdapter(Data)': 21 for the prefix, 4 for
   * the name and 1 for ')'.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
