/*
 * Pairs a SKU id and type with its price, kept as text.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class Pricing(
    val sku_id: String,
    val sku_type: String,
    val price: String
):Serializable
