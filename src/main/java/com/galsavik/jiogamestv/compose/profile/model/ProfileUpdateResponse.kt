/*
 * Holds a status, a message and the ispasschange flag, and is neither serializable nor parcelable.
 */
package com.galsavik.jiogamestv.compose.profile.model

data class ProfileUpdateResponse(val status: String,
                                 val message: String,
                                 val ispasschange: Boolean
                                )
