package com.galsavik.jiogamestv.jiogamesnow.gamestream

interface StreamEventListener {
    /**
     * The status may be null, so implementations must accept a null value.
     */
    fun onStatusChanged(status: String?)
}
