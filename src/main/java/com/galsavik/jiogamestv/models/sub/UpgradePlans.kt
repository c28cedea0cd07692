/*
 * Holds either a parsed plans list or a status and message pair.
 */
package com.galsavik.jiogamestv.models.sub

class UpgradePlans {

    var plansList: ArrayList<UpgradePlansItem> = ArrayList()
    var status: String? = ""
    var message: String? = ""

}
