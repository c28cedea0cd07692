package com.galsavik.jiogamestv.compose.home.data

const val TAG = "HomePagination"
/**
 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600,000.
 */
const val CACHE_TIMEOUT_HOME_TID_MILLIS = 10 * 60 * 1000
