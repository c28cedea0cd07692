/*
 * Stores a list of Game in one text column as a JSON array and parses it back.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.sub.Game

class GamesConverter{

    @TypeConverter
    fun fromList(list: List<Game>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): List<Game> {
        // The captured generic type makes Gson create Game objects rather than untyped maps.
        val listType = object : TypeToken<List<Game>>() {
        }.type
        return Gson().fromJson(value,listType)
    }
}
