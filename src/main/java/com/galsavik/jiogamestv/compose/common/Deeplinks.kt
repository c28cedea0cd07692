/*
 * Pairs a required game id with an optional game name that can be reassigned.
 */
package com.galsavik.jiogamestv.compose.common

data class Deeplinks(val gameId: String, var gameName: String?)
