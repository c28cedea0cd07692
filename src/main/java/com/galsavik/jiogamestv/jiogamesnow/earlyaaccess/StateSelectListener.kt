/*
 * Callback through which the state grid reports the StateModel the user picked.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

interface StateSelectListener {
    fun onStateSelected(stateName: StateModel)
}
