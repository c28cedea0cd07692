/*
 * Converts WatchLaterDeleteAllResponseModel to and from a JSON object with the keys "success",
 * "error" and "data"; one string adapter serves both text fields. Reading records the keys seen in
 * a bit mask. If any key is missing, it calls a constructor found by reflection and cached in
 * constructorRef, which fills the gaps from the declared defaults.
 */
package com.example.jiolivsample.watchLater.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for adapting [WatchLaterDeleteAllResponseModel].
 */
public class WatchLaterDeleteAllResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchLaterDeleteAllResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<WatchLaterDeleteAllResponseModel>? = null

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WatchLaterDeleteAllResponseModel").append(')') }

  public override fun fromJson(reader: JsonReader): WatchLaterDeleteAllResponseModel {
    var success: Boolean? = false
    var error: String? = null
    var data: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null result throws here instead of being stored, so success never holds null once
          // its bit is cleared, which the !! in the plain constructor call relies on.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          data = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so all three keys appeared. Example:
    // {"success":true} alone leaves mask0 at 0xfffffffe, with bits 1 and 2 still set, so error and
    // data take their null defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      WatchLaterDeleteAllResponseModel(
        success = success!!,
        error = error,
        data = data
      )
    } else {
      val localConstructor: Constructor<WatchLaterDeleteAllResponseModel> =
          this.constructorRef ?:
          WatchLaterDeleteAllResponseModel::class.java.getDeclaredConstructor(Boolean::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        success,
        error,
        data,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, model: WatchLaterDeleteAllResponseModel?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, and a null error or data is still passed to the string
    // adapter.
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, model.success)
    writer.name("error")
    stringAdapter.toJson(writer, model.error)
    writer.name("data")
    stringAdapter.toJson(writer, model.data)
    writer.endObject()
  }
}
