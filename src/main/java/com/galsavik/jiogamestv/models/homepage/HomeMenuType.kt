/*
 * Lists the kinds of home menu entry, each paired with an integer code from 1 to 4.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

enum class HomeMenuType(val type: Int?) : Serializable {
    MyFavorites(1), MyDownloads(2), Library(3), LibraryItem(4)
}
