/*
 * Serializable value for one state, holding the id, code and name read from each card of the state
 * asset.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import java.io.Serializable

data class StateModel(val id: Int, val code: String, val name: String):Serializable {


    /**
     * Two models are equal only when id, code and name all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateModel) return false
        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines id, code and name with multiplier 31, consistent with equals, so equal models hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
