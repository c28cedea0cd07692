/*
 * Holds one storefront record as immutable values that Java serialization can pass whole.
 */
package com.galsavik.jiogamestv.models.gamedetails

import java.io.Serializable

data class Storefront(
    val id: Int,
    val name: String,
    val device_map: String,
    val ana_type: String,
    val active: Boolean,
    val created_at: String,
    val updated_at: String
) : Serializable
