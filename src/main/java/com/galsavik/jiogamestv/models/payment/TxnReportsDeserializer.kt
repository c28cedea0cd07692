/*
 * Gson adapter that builds a TxnReports from either response shape. A JSON array becomes its
 * transaction list. Any other element is read as an object whose code and msg fields are copied,
 * and the list stays empty.
 */
package com.galsavik.jiogamestv.models.payment

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TxnReportsDeserializer : JsonDeserializer<TxnReports> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): TxnReports {
        val txnList = TxnReports()
        Log.d(
            "TAG",
            "deserialize: " + json
        );
        if (json.isJsonArray) {
            Log.d(
                "TAG",
                "deserialize: " + json
            );
            // Hands element parsing back to the context so TxnReport's own Gson mapping applies.
            val arrayList = context.deserialize<Any>(
                json, object : TypeToken<ArrayList<TxnReport?>?>() {}.getType()
            ) as ArrayList<TxnReport>
            txnList.txnList = arrayList
            Log.d("TAG", "deserialize: " + txnList.txnList);
        } else {
            val res = json.getAsJsonObject();
            // Both code and msg must be present here.
            txnList.code = res.getAsJsonPrimitive("code").asString
            txnList.msg = res.getAsJsonPrimitive("msg").asString
        }
        return txnList
    }
}
