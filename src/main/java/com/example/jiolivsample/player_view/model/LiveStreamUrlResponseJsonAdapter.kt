/*
 * Reads and writes LiveStreamUrlResponse with Moshi and accepts a JSON null or a missing key for
 * each of the three fields. fromJson records which keys were seen in a bitmask. When all three
 * were read, it calls the constructor directly. Otherwise it looks up Kotlin's default-arguments
 * constructor once by reflection and passes the mask, so parameters that were not read take their
 * declared defaults.
 */
package com.example.jiolivsample.player_view.model

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LiveStreamUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveStreamUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "error", "data")

  /**
   * javaObjectType gives the boxed Boolean adapter, so a JSON null for 'success' yields null
   * rather than an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val urlDataAdapter: JsonAdapter<UrlData?> = moshi.adapter(UrlData::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<LiveStreamUrlResponse>? = null

  override fun fromJson(reader: JsonReader): LiveStreamUrlResponse {
    var success: Boolean? = null
    var error: String? = null
    var data: UrlData? = null
    // A set bit means the parameter was not read and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          data = urlDataAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, reading all three keys clears bits 1, 2 and 4, which leaves -8. If only
    // 'success' was read, the mask is -2 and the reflective path runs with error and data
    // defaulted.
    if (mask0 == -8) {
      return LiveStreamUrlResponse(
          success = success,
          error = error,
          data = data
      )
    }
    val localConstructor: Constructor<LiveStreamUrlResponse> = this.constructorRef
        ?: LiveStreamUrlResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            String::class.java, UrlData::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        success,
        error,
        data,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveStreamUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("data")
    urlDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the name and 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveStreamUrlResponse").append(')')
    }
}
