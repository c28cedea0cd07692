/*
 * Callback contract for reporting a new position as an integer index.
 */
package com.galsavik.jiogamestv

interface IndexListener {
    fun onPositionChanged(position: Int)
}
