/*
 * Reads and writes AppConfiguration as JSON with Moshi, handing each field to a nullable adapter
 * taken from the given Moshi. fromJson matches keys against options, notes in a bitmask which of
 * the three were present, and builds the object directly when all were seen. Otherwise it calls
 * the synthetic defaults constructor so missing fields get their Kotlin defaults. toJson always
 * writes all three names, null values included.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfiguration>() {

    /**
     * A name's position here is what selectName returns and picks the mask bit that field clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("env", "maintenance",
            "new_resolve_claim")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "env")

    private val nullableMaintenanceAdapter: JsonAdapter<Maintenance?> =
            moshi.adapter<Maintenance?>(Maintenance::class.java, emptySet(), "maintenance")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "new_resolve_claim")

    /**
     * Found on the first object with a missing key and then reused; if two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfiguration>? = null

    override fun fromJson(reader: JsonReader): AppConfiguration {
        reader.beginObject()
        var environment: String? = null
        var maintenance: Maintenance? = null
        var newResolveClaim: Boolean? = null
        // All bits start set; bit 0, 1 or 2 is cleared once env, maintenance or new_resolve_claim
        // is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra JSON fields do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field stays null instead
                    // of taking its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    maintenance = nullableMaintenanceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    newResolveClaim = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is every bit set except the low three, meaning all keys appeared; with only env
        // present the mask is -2 and the defaults path is taken.
        if (mask == -8) {
            return AppConfiguration(
                    env = environment,
                    maintenance = maintenance,
                    new_resolve_claim = newResolveClaim
            )
        } else {
            // Some properties were absent, so the defaults constructor fills them in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppConfiguration> = this.constructorRef ?: AppConfiguration::class.java.getDeclaredConstructor(String::class.java, Maintenance::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -2, bits 1 and 2 stay set, so maintenance gets its default null and
            // new_resolve_claim becomes false; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    environment,
                    maintenance,
                    newResolveClaim,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppConfiguration?) {
        // A null top-level value is rejected; nullable values need the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("env")
        nullableStringAdapter.toJson(writer, value.env)
        writer.name("maintenance")
        nullableMaintenanceAdapter.toJson(writer, value.maintenance)
        writer.name("new_resolve_claim")
        nullableBooleanAdapter.toJson(writer, value.new_resolve_claim)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AppConfiguration").append(')')
        }
    }
}
