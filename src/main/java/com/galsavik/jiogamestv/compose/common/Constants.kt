/*
 * Declares compile-time string keys: KEY_ names for user profile fields and for generic id, value,
 * image and destination entries, PARAM_EDIT_ names for each editable profile field, and a game
 * session id key.
 */
package com.galsavik.jiogamestv.compose.common

const val KEY_ID = "key_id"
const val KEY_VALUE = "value"
const val KEY_IMAGE_URL = "image_url"
const val KEY_DESTINATION = "destination"

const val KEY_USER_PROFILE = "user_profile"
const val KEY_USERNAME = "username"
const val KEY_EMAIL = "email"
const val KEY_PHONE = "phone"
const val KEY_GENDER = "gender"
const val KEY_DOB = "dob"
const val KEY_FULLNAME = "fullname"
const val KEY_IS_SET_PASSWORD = "is_set_password"


/**
 * One edit parameter per profile field, including avatar and password.
 */
const val PARAM_EDIT_USERNAME = "edit_username"
const val PARAM_EDIT_EMAIL = "edit_email"
const val PARAM_EDIT_PHONE = "edit_phone"
const val PARAM_EDIT_GENDER = "edit_gender"
const val PARAM_EDIT_AGE = "edit_age"
const val PARAM_EDIT_FULLNAME = "edit_fullname"
const val PARAM_EDIT_AVATAR = "edit_avatar"
const val PARAM_EDIT_PASSWORD = "edit_password"

const val GAME_SESSION_ID = "game_session_id"
