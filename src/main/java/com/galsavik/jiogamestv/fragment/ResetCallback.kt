/*
 * Ignores its result, clears MainFragment.permissionGranted, calls resetRequest with null and
 * returns null.
 */
package com.galsavik.jiogamestv.fragment

import com.galsavik.jiogamestv.util.ResultCallback

internal class ResetCallback : ResultCallback<Boolean> {
    override fun onResult(k: Boolean?): Boolean? {
        MainFragment.permissionGranted = false
        MainFragment.Companion.resetRequest(null)
        return null
    }
}
