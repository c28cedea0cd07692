/*
 * Stores a list of Categories in one text column by writing it as a JSON array and parsing it
 * back.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.search.Categories

class CategoriesConverter{

    /**
     * Gson writes a null list as the text "null".
     */
    @TypeConverter
    fun fromList(list: ArrayList<Categories>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): ArrayList<Categories> {
        // The anonymous subclass keeps the generic element type, so Gson builds Categories
        // objects.
        val listType = object : TypeToken<List<Categories>>() {
        }.type
        return Gson().fromJson(value,listType)
    }
}
