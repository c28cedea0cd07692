/*
 * Room type converter that saves a SubscriptionPlan as a JSON string using Gson and rebuilds it on
 * read.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.sub.SubscriptionPlan

class SubscriptionPlanConverter {
    @TypeConverter
    fun fromList(list: SubscriptionPlan): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): SubscriptionPlan {
        val gson = Gson()
        // Guava's TypeToken yields a java.lang.reflect.Type that Gson uses to choose the
        // SubscriptionPlan class to fill.
        val type = object : TypeToken<SubscriptionPlan?>() {}.type
        return gson.fromJson<SubscriptionPlan>(value, type)
    }
}
