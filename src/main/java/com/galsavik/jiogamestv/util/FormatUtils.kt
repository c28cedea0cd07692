package com.galsavik.jiogamestv.util

/**
 * The format and connectivity helpers that callers name FormatUtils are the statics of NetworkUtils.
 */
typealias FormatUtils = NetworkUtils
