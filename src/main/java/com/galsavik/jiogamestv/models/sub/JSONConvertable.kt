/*
 * Gives implementing types a default toJSON that serializes them with Gson.
 */
package com.galsavik.jiogamestv.models.sub

import com.google.gson.Gson

interface JSONConvertable  {
    fun toJSON(): String = Gson().toJson(this)
}
