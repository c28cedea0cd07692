/*
 * Converts ResolveRequest to and from a JSON object. While reading, a bitmask records which of the
 * two defaulted flags appeared. That mask then decides between calling the constructor directly
 * and using a reflective constructor that supplies defaults for the absent flags.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResolveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urls", "playurl", "watchtime")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "urls")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "playurl")

  @Volatile
  private var constructorRef: Constructor<ResolveRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ResolveRequest"})"

  override fun fromJson(reader: JsonReader): ResolveRequest {
    // All bits start set; bit 1 stands for playurl and bit 2 for watchtime, and a cleared bit
    // means that key was read.
    var mask0 = -1
    var urls: List<String>? = null
    var playurl: Boolean? = null
    var watchtime: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urls = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("urls", "urls", reader)
        }
        1 -> {
          playurl = booleanAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null stays null
          // rather than becoming true.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          watchtime = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has bits 1 and 2 cleared, meaning both flags were read; e.g.
    // {"urls":[],"playurl":false} leaves 0xfffffffb, so watchtime takes its default through the
    // reflective path.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResolveRequest(
        urls = urls ?: throw Util.missingProperty("urls", "urls", reader),
        playurl = playurl,
        watchtime = watchtime
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then copy in all values from
      // the mask.
      val localConstructor: Constructor<ResolveRequest> = this.constructorRef ?:
          ResolveRequest::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Concurrent first calls may each look the constructor up. The mask marks which arguments to
      // replace with defaults, and the last null fills the marker parameter.
      localConstructor.newInstance(
          urls ?: throw Util.missingProperty("urls", "urls", reader),
          playurl,
          watchtime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ResolveRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urls")
    listOfStringAdapter.toJson(writer, value.urls)
    writer.name("playurl")
    booleanAdapter.toJson(writer, value.playurl)
    writer.name("watchtime")
    booleanAdapter.toJson(writer, value.watchtime)
    writer.endObject()
  }
}
