/*
 * Wraps one string value in a Serializable data class.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class MetafieldModel(
    val string : String
):Serializable
