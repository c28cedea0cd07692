/*
 * Reads and writes Maintenance as JSON with Moshi, using one Boolean adapter and one String
 * adapter shared by end_time, img and message. fromJson reads keys in any order, clears one mask
 * bit per known key found and skips unknown ones. If all four keys were seen it builds the object
 * directly; otherwise the synthetic defaults constructor receives the mask and fills in each
 * missing field. toJson always writes all four names, nulls included.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaintenanceJsonAdapter(moshi: Moshi) : JsonAdapter<Maintenance>() {

    /**
     * Index 0 to 3 here selects the field and which of the low four mask bits it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "end_time", "img",
            "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "end_time")

    /**
     * Cached after the first lookup and reused for later partial objects; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Maintenance>? = null

    override fun fromJson(reader: JsonReader): Maintenance {
        reader.beginObject()
        var enabled: Boolean? = null
        var endTime: String? = null
        var img: String? = null
        var message: String? = null
        // Bits 0 to 3 stand for enabled, end_time, img and message; a bit still set at the end
        // means the key was absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null clears the bit too, so enabled becomes null rather than
                    // false.
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -16 means only the low four bits were cleared, that is, every key appeared. For
        // {"enabled":true,"message":"x"} the mask is -1 with bits 0 and 3 cleared, which is -10.
        if (mask == -16) {
            return Maintenance(
                    enabled = enabled,
                    end_time = endTime,
                    img = img,
                    message = message
            )
        } else {
            // Some properties were absent, so the defaults constructor fills them in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Maintenance> = this.constructorRef ?: Maintenance::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -10, bits 1 and 2 are set, so end_time and img take their default null
            // while enabled and message keep the parsed values; the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    enabled,
                    endTime,
                    img,
                    message,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Maintenance?) {
        // Null is refused here; wrapping the adapter with nullSafe is what lets nulls be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("end_time")
        nullableStringAdapter.toJson(writer, value.end_time)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Maintenance").append(')')
        }
    }
}
