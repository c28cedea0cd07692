/*
 * Reads and writes WatchLaterUrisObject as JSON by matching the three keys in options to fields;
 * both lists share one List<String> adapter and the count uses a nullable Int adapter. fromJson
 * records in a bit mask which keys appeared. When all three appeared it calls the primary
 * constructor; otherwise it calls a constructor that takes the mask, so missing fields get their
 * declared defaults. toJson writes all three keys, nulls included, and rejects a null object.
 */
package com.example.jiolivsample.watchLater.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WatchLaterUrisObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchLaterUrisObject>() {
  /**
   * Indexes returned by selectName match the when branches in fromJson: 0 for uris, 1 for
   * totalVideos, 2 for totalVideoCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Watch Later",
      "totalVideos", "totalVideoCount")

  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "uris")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalVideoCount")

  /**
   * Filled on first use of the defaults constructor and reused afterwards; a race between threads
   * only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WatchLaterUrisObject>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WatchLaterUrisObject").append(')') }

  override fun fromJson(reader: JsonReader): WatchLaterUrisObject {
    var uris: List<String>? = null
    var totalVideos: List<String>? = null
    var totalVideoCount: Int? = null
    // Each key read clears its bit: bit 0 for uris, bit 1 for totalVideos, bit 2 for the count. A
    // key present with a JSON null still clears its bit and leaves that field null rather than
    // defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uris = this.stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalVideos = this.stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          totalVideoCount = this.intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: if only "Watch Later" is present, the mask is 0xfffffffe, so the else branch runs;
    // totalVideos becomes an empty list and totalVideoCount stays null.
    return if (mask0 == 0xfffffff8.toInt()) {
      WatchLaterUrisObject(
        uris = uris,
        totalVideos = totalVideos,
        totalVideoCount = totalVideoCount
      )
    } else {
      val localConstructor = this.constructorRef ?: WatchLaterUrisObject::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Integer::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(uris,
          totalVideos,
          totalVideoCount,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WatchLaterUrisObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Watch Later")
    this.stringListAdapter.toJson(writer, value.uris)
    writer.name("totalVideos")
    this.stringListAdapter.toJson(writer, value.totalVideos)
    writer.name("totalVideoCount")
    this.intAdapter.toJson(writer, value.totalVideoCount)
    writer.endObject()
  }
}
