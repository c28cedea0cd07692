/*
 * Converts Auth to and from JSON and requires both token keys to be present and non-null. fromJson
 * collects values into nullable locals while scanning the object. It throws as soon as a key holds
 * null, and again after the object closes if either key never appeared.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Auth>() {
    /**
     * Index 0 maps to authToken and 1 to refreshToken in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authToken", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "authToken"
    )

    override fun fromJson(reader: JsonReader): Auth {
        reader.beginObject()
        var authToken: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authToken = stringAdapter.fromJson(reader)
                    // A present but null value fails here with the key's name before the rest of
                    // the object is read; a repeated key overwrites the earlier value.
                    authToken ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    refreshToken ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, so an object with just authToken fails
        // here on refreshToken.
        return Auth(
            authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(Auth): 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Auth").append(')') }

    override fun toJson(writer: JsonWriter, value_: Auth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value_.authToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
