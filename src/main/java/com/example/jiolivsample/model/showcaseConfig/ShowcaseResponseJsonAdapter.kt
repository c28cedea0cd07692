/*
 * Converts ShowcaseResponse to and from a JSON object with a single "children" key, which maps to
 * templates. Each element of the list goes through whatever adapter the Moshi instance supplies
 * for TemplateResponse. Reading walks the object once and skips unknown keys. It fails if
 * "children" is JSON null or absent.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShowcaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowcaseResponse>() {
  /**
   * selectName returns 0 for "children" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("children")

  private val templatesAdapter: JsonAdapter<List<TemplateResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TemplateResponse::class.java), emptySet(), "templates")

  override fun fromJson(reader: JsonReader): ShowcaseResponse {
    var templates: List<TemplateResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is rejected at once rather than kept, because templates is non-null.
          templates = templatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templates",
              "children", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without "children" raises a missing-property error. A repeated "children" key
    // keeps the last value read.
    return ShowcaseResponse(
        templates = templates ?: throw Util.missingProperty("templates", "children", reader)
    )
  }

  /**
   * Writes "children" even when the list is empty. A null value_ throws, so callers that need
   * nulls must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ShowcaseResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("children")
    templatesAdapter.toJson(writer, value_.templates)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShowcaseResponse").append(')') }
}
