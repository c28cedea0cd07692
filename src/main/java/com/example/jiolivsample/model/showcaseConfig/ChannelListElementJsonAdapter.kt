/*
 * Converts ChannelListElement to and from a JSON object whose keys match its property names.
 * fromJson accepts keys in any order and stores each decoded value in a nullable local. Values go
 * through String, Int or List<Channel> adapters that are obtained from Moshi once when the adapter
 * is built. The element is constructed only once the closing brace has been read. toJson emits the
 * five fields in a fixed order using the same adapters.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.example.jiolivsample.model.Channel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChannelListElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelListElement>() {
  /**
   * Cases 0 to 4 in fromJson rely on this order, since selectName returns the matching key's index
   * here and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "position", "type",
      "items", "element_id")

  /**
   * Shared by label, type and element_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  private val itemsAdapter: JsonAdapter<List<Channel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): ChannelListElement {
    var label: String? = null
    var position: Int? = null
    var type: String? = null
    var items: List<Channel>? = null
    var elementId: String? = null
    reader.beginObject()
    // Repeating a key overwrites the earlier value; a JSON null for any field throws immediately
    // instead of being treated as absent.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        4 -> elementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("element_id",
            "element_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five fields are required, so any key never seen throws here, e.g. an object with only
    // label and position fails on type.
    return ChannelListElement(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        element_id = elementId ?: throw Util.missingProperty("element_id", "element_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ChannelListElement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("element_id")
    stringAdapter.toJson(writer, value.element_id)
    writer.endObject()
  }

  /**
   * Capacity 40 matches the output exactly: 21 prefix characters, 18 for ChannelListElement and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ChannelListElement").append(')') }
}
