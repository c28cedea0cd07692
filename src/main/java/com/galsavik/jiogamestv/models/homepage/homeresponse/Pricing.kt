/*
 * Gson maps sku_id, sku_type and price onto camel-case fields; price is kept as a string, not a
 * number.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class Pricing(
    @SerializedName("sku_id")
    var skuId: String? = null,
    @SerializedName("sku_type")
    var skuType: String? = null,
    @SerializedName("price")
    var price: String? = null
)
