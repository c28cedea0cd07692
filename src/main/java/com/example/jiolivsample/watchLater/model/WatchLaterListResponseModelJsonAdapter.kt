/*
 * Converts WatchLaterListResponseModel to and from a JSON object with the keys "success", "error"
 * and "data", passing the data value to Moshi's adapter for WatchLaterUrisObject. fromJson clears
 * one mask bit for each key it reads. When some key is missing, it builds the model through a
 * cached reflective constructor, so the declared defaults apply to the missing fields.
 */
package com.example.jiolivsample.watchLater.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for adapting [WatchLaterListResponseModel].
 */
public class WatchLaterListResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchLaterListResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "data")

  /**
   * javaObjectType picks the boxed Boolean, so a JSON null for "success" is kept as null rather
   * than rejected.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val watchLaterUrisObjectAdapter: JsonAdapter<WatchLaterUrisObject?> =
      moshi.adapter(WatchLaterUrisObject::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<WatchLaterListResponseModel>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WatchLaterListResponseModel").append(')') }

  public override fun fromJson(reader: JsonReader): WatchLaterListResponseModel {
    var success: Boolean? = null
    var error: String? = null
    var data: WatchLaterUrisObject? = null
    // The bit for a key is cleared even when its value is JSON null, and this matters for "data".
    // {"data":null} yields data = null, while leaving "data" out yields the default
    // WatchLaterUrisObject().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          data = watchLaterUrisObjectAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
      }
    }
    reader.endObject()
    // The plain constructor runs only when bits 0 to 2 are all cleared. Otherwise the mask and a
    // null marker are passed, and the constructor applies the defaults for every bit still set.
    return if (mask0 == 0xfffffff8.toInt()) {
      WatchLaterListResponseModel(
        success = success,
        error = error,
        data = data
      )
    } else {
      val localConstructor: Constructor<WatchLaterListResponseModel> = this.constructorRef ?:
          WatchLaterListResponseModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, WatchLaterUrisObject::class.java, Int::class.javaPrimitiveType,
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

  public override fun toJson(writer: JsonWriter, model: WatchLaterListResponseModel?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in a fixed order. A null model is rejected with an exception
    // above rather than written as a JSON null.
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, model.success)
    writer.name("error")
    stringAdapter.toJson(writer, model.error)
    writer.name("data")
    watchLaterUrisObjectAdapter.toJson(writer, model.data)
    writer.endObject()
  }
}
