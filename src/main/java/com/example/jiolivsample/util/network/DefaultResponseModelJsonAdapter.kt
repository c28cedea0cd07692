/*
 * Reads and writes DefaultResponseModel as a JSON object with the keys "message" and "status",
 * handing each value to an adapter obtained from Moshi. fromJson records in a bit mask which keys
 * appeared. When any key is missing, it builds the object through a constructor found by
 * reflection, which fills missing fields from their declared defaults.
 */
package com.example.jiolivsample.util.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for adapting [DefaultResponseModel].
 */
public class DefaultResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "message")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "status")

  @Volatile
  private var constructorRef: Constructor<DefaultResponseModel>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DefaultResponseModel").append(')') }

  public override fun fromJson(reader: JsonReader): DefaultResponseModel {
    var message: String? = null
    var status: Int? = null
    // All bits start set. Bit 0 is cleared once "message" is read and bit 1 once "status" is read,
    // even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          status = integerAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared, so every key was present and the plain
    // constructor is used. Example: with only "message" given, mask0 stays at 0xfffffffe, and bit
    // 1 tells the constructor to use the default null for status.
    return if (mask0 == 0xfffffffc.toInt()) {
      DefaultResponseModel(
        message = message,
        status = status
      )
    } else {
      val localConstructor: Constructor<DefaultResponseModel> = this.constructorRef ?:
          DefaultResponseModel::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        message,
        status,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, model: DefaultResponseModel?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, model.message)
    writer.name("status")
    integerAdapter.toJson(writer, model.status)
    writer.endObject()
  }
}
