/*
 * The JvmName fixes the Java-visible class name, so Java callers reach these mappers through
 * GameDetailKt.
 */
@file:JvmName("GameDetailKt")

package com.galsavik.jiogamestv.compose.models

import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.models.homepage.AvailableIconSizes

/**
 * Converts each entry in input order, so an empty input gives an empty list.
 */
fun mapToAvailableIconList(availableIconSizes: List<AvailableIconSize>): List<AvailableIcons> {
    val availableIcons = ArrayList<AvailableIcons>()
    availableIconSizes.forEach {
        availableIcons.add(it.toAvailableIcons())
    }
    return availableIcons
}

/**
 * Like mapToAvailableIconList, but it yields the homepage AvailableIconSizes type as an ArrayList.
 */
fun mapToAvailableIconSizes(availableIconSizes: List<AvailableIconSize>): ArrayList<AvailableIconSizes> {
    val availableIcons = ArrayList<AvailableIconSizes>()
    availableIconSizes.forEach {
        availableIcons.add(it.toAvailableIconSizes())
    }
    return availableIcons
}
