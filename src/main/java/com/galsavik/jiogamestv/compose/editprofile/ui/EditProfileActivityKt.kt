/*
 * Declares one public top-level compile-time string constant named TAG.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

const val TAG = "EditProfileActivity"
