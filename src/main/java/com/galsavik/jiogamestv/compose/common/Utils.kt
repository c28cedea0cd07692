/*
 * Gson helpers for JSON in both directions, plus a reader that copies the preferences' CDN token
 * into SingletonData.
 */
package com.galsavik.jiogamestv.compose.common

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import java.lang.reflect.Type

object Utils {
     inline fun <reified T>String.fromJson():T{
        val gson= Gson()
        return gson.fromJson(this,T::class.java)

    }

     /**
      * toInt throws if the stored expiry string is not a whole number.
      */
     fun  getAKAToken(context: Context): String {
        val pref = MyPreferenceManager.getInstance(context)
        val token = pref.getString("cdn_token")
        val cdnTokenExp = pref!!.getString("cdn_token_expiry")
        SingletonData.getInstance().setCdnToken(CDNTokenModel(cdnTokenExp.toInt(), token))
        return token
    }

    /**
     * An explicit Type keeps generic element types, such as a list's, that T::class.java would
     * erase.
     */
    fun <T> parseArray(json: String, typeToken: Type): T {
        return GsonBuilder().create()
            .fromJson(json, typeToken)
    }

    inline fun <reified T> T.json(): String{
        val gson = Gson()
        return gson.toJson(this,T::class.java)
    }
}
