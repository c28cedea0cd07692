/*
 * Stores one Features object in a single text column as JSON and parses it back into a Features.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.sub.Features

class FeatureConverter{

    /**
     * Despite the method name, the input is a single object, not a list.
     */
    @TypeConverter
    fun fromList(list: Features): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): Features {
        val listType = object : TypeToken<Features>() {
        }.type
        return Gson().fromJson(value,listType)
    }
}
