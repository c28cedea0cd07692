/*
 * Moshi JSON adapter that reads and writes AddToHistoryRequestModel under the claim_id, claim_name
 * and view_time keys. The options, one nullable string adapter shared by both claim fields and a
 * list adapter are built once per instance and reused on every call. fromJson gathers the fields
 * into locals and then builds the model in a single constructor call, since the model has no
 * defaults. toJson writes the three keys in a fixed order.
 */
package com.example.jiolivsample.history.model

import com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model.AddToHistoryJsonData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddToHistoryRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToHistoryRequestModel>() {

    /**
     * selectName returns an index into this list, so the 0, 1 and 2 branches in fromJson must stay
     * in the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("claim_id", "claim_name", "view_time")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "claim_id")

    private val viewTimeAdapter: JsonAdapter<List<AddToHistoryJsonData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AddToHistoryJsonData::class.java),
            emptySet(),
            "view_time"
        )

    /**
     * Unknown keys are skipped. A repeated key keeps its last value. The claim fields stay null
     * when absent or null.
     */
    override fun fromJson(reader: JsonReader): AddToHistoryRequestModel {
        var claimId: String? = null
        var claimName: String? = null
        var viewTime: List<AddToHistoryJsonData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> claimId = stringAdapter.fromJson(reader)
                1 -> claimName = stringAdapter.fromJson(reader)
                // A JSON null for view_time fails here. A missing view_time key gets past the loop
                // and fails at construction with missingProperty.
                2 ->
                    viewTime = viewTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "view_time",
                            "view_time",
                            reader
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AddToHistoryRequestModel(
            claimId = claimId,
            claimName = claimName,
            viewTime = viewTime ?: throw Util.missingProperty(
                "view_time",
                "view_time",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AddToHistoryRequestModel?
    ) {
        // The adapter is not null-safe, so callers that need null support wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("claim_id")
        stringAdapter.toJson(writer, value.claimId)
        writer.name("claim_name")
        stringAdapter.toJson(writer, value.claimName)
        writer.name("view_time")
        viewTimeAdapter.toJson(writer, value.viewTime)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact output length: 21 prefix characters, 24 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 46
        ) {
            append("GeneratedJsonAdapter(").append("AddToHistoryRequestModel").append(')')
        }
}
