/*
 * Wraps a single level tag name as a Java-serializable data class.
 */
package com.galsavik.jiogamestv.models.sub

import java.io.Serializable

data class Levels_Tag(
    val name:String
): Serializable
