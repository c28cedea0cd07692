/*
 * Sets Glide's log level to Log.ERROR, so Glide suppresses its messages below error priority
 * wherever this module's options are applied.
 */
package com.galsavik.jiogamestv.util

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class GamesAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
        super.applyOptions(context, builder)
    }
}
