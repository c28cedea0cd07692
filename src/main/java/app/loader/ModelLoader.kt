/*
 * Converts data of type T into a V, or null.
 */
package app.loader

import coil.request.Options as LoadOptions

interface ModelLoader<T, V> {

    fun load(data: T, options: LoadOptions): V?
}
