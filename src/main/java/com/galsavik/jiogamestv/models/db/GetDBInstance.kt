/*
 * Holds the single Room database for the file "jiogame.db".
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.Room
import com.galsavik.jiogamestv.controller.ApplicationController

object GetDBInstance {


    /**
     * The lazy block runs once, on first access, and needs the application context ready by then.
     */
    val INSTANCE: AppDatabase by lazy {
        Room
            .databaseBuilder(
                ApplicationController.getAppContext()!!, AppDatabase::class.java,
                "jiogame.db"
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
