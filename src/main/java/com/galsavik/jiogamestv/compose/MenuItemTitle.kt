/*
 * Maps an index and a menu item to the item's title, ignoring the index.
 */
package com.galsavik.jiogamestv.compose

import kotlin.jvm.internal.Lambda

internal object MenuItemTitle : Lambda<String>(2), Function2<Int, MenuItem, String> {
    override fun invoke(index: Int, item: MenuItem): String {
        return item.title
    }
}
