package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName

/**
 * Answer of /account/update_favorites/: the message tells whether the game was added or removed.
 */
data class FavouriteResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("message") var message: String? = null
)
