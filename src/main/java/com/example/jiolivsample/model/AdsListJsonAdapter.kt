/*
 * Reads and writes AdsList objects as JSON by hand. Key names are matched through a prebuilt
 * options table, and every value goes through one nullable String adapter.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdsListJsonAdapter(moshi: Moshi) : JsonAdapter<AdsList>() {
    /**
     * Order matters: selectName returns the index of a matched name in this list, and the when
     * branches in fromJson map that index back to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "package_name",
        "adspot_id",
        "zonekey",
        "type",
        "roll_type"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "package_name")

    /**
     * Keys may arrive in any order. A key that is absent or explicitly null leaves its field null,
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdsList {
        reader.beginObject()
        var packageName: String? = null
        var adspotId: String? = null
        var zonekey: String? = null
        var type: String? = null
        var rollType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packageName = stringAdapter.fromJson(reader)
                1 -> adspotId = stringAdapter.fromJson(reader)
                2 -> zonekey = stringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader)
                4 -> rollType = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a name not in options, so both the name and its
                    // value are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdsList(
            package_name = packageName,
            adspot_id = adspotId,
            zonekey = zonekey,
            type = type,
            roll_type = rollType
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written in a fixed order, each followed by its possibly null value.
        writer.beginObject()
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.package_name)
        writer.name("adspot_id")
        stringAdapter.toJson(writer, value_.adspot_id)
        writer.name("zonekey")
        stringAdapter.toJson(writer, value_.zonekey)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("roll_type")
        stringAdapter.toJson(writer, value_.roll_type)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of GeneratedJsonAdapter(AdsList): 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("AdsList").append(')') }

}
