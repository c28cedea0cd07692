/*
 * Callback with separate accept and reject outcomes.
 */
package com.galsavik.jiogamestv.util

interface VoidCallback {
    fun onAccept()
    fun onReject()
}
