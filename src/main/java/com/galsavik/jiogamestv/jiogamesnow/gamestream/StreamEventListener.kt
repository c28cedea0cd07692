package com.galsavik.jiogamestv.jiogamesnow.gamestream

import com.google.gson.JsonObject

interface StreamEventListener {
    /**
     * The status may be null, so implementations must accept a null value.
     */
    fun onStatusChanged(status: String?)

    /** The session start answered without a gsStatusCode; the body may be null. */
    fun onGameStreamSuccess(streamInfo: JsonObject?)
}
