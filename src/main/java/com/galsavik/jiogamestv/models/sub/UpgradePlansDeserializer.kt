/*
 * Gson deserializer that turns a plans response into UpgradePlans. A JSON array becomes plansList,
 * delegated back to Gson's context. A JSON object fills only message and status.
 */
package com.galsavik.jiogamestv.models.sub

import android.util.Log

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class UpgradePlansDeserializer : JsonDeserializer<UpgradePlans> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): UpgradePlans {

        val upgradePlans = UpgradePlans()
        Log.d("TAG", "deserialize: $json")
        // In the array branch, status and message keep their "" defaults. In the object branch,
        // plansList stays empty.
        if (json.isJsonArray) {
            Log.d("TAG", "deserialize: $json")
            // The anonymous TypeToken subclass keeps the UpgradePlansItem element type that
            // erasure would otherwise drop.
            upgradePlans.plansList = context.deserialize(
                json,
                object : TypeToken<ArrayList<UpgradePlansItem>>() {}.type
            )
            Log.d("TAG", "deserialize: ${upgradePlans.plansList}")
        } else {
            val jsonObject = json.asJsonObject

            // Both keys must be present, because a missing key gives null and the asString call
            // then throws.
            upgradePlans.message = jsonObject.getAsJsonPrimitive("message").asString
            upgradePlans.status = jsonObject.getAsJsonPrimitive("status").asString
        }

        return upgradePlans
    }
}
