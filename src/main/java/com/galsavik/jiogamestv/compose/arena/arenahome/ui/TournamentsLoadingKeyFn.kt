/*
 * Builds an item key from the index alone and ignores the offset.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

private val TournamentsLoadingKeyFn: (index: Int, offset: Int) -> Any? = { index, _ -> index }
