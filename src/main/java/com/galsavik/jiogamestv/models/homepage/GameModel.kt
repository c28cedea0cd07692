/*
 * Describes one game with its rating, orientation, controllers and favourite flag, and is
 * serializable so it can travel inside DetailsModel. Its hand-written equals and hashCode both use
 * the same nine constructor fields. Equal objects therefore always hash alike.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

data class GameModel(
    val id:Int,
    var name:String? = null,
    val active:Boolean = false,
    val orientation:String = "",
    var supported_controller:List<SupportedController>? = null,
    val age_rating:String? = null,
    val description:String = "",
    val game_rating:String = "",
    var is_fav:Boolean = false
) : Serializable{
        /**
         * name, supported_controller and is_fav are var. Changing them after an instance is stored
         * in a hash-based collection changes both its equality and its hash.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GameModel) return false

                if (id != other.id) return false
                if (name != other.name) return false
                if (active != other.active) return false
                if (orientation != other.orientation) return false
                if (supported_controller != other.supported_controller) return false
                if (age_rating != other.age_rating) return false
                if (description != other.description) return false
                if (game_rating != other.game_rating) return false
                if (is_fav != other.is_fav) return false

                return true
        }

        /**
         * Each step multiplies by 31 and adds the next field's hash, using 0 for null and 1 or 0
         * for booleans. Example: id 2 and name null give 62 after the second step, then 1922 when
         * active is false.
         */
        override fun hashCode(): Int {
                var result = id
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (if (active) 1 else 0)
                result = 31 * result + orientation.hashCode()
               result = 31 * result + (supported_controller?.hashCode() ?: 0)
                result = 31 * result + (age_rating?.hashCode() ?: 0)
                result = 31 * result + description.hashCode()
                result = 31 * result + game_rating.hashCode()
                result = 31 * result + (if (is_fav) 1 else 0)
                return result
        }


}
