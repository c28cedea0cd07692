package com.galsavik.jiogamestv.compose.gamedetail.ui

/**
 * Top-level, so every file in this package can use TAG unqualified.
 */
const val TAG = "GameDetailsComposeActivity"
