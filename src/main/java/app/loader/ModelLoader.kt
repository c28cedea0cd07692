package app.loader

import request.LoadOptions

interface ModelLoader<T, V> {

    /**
     * Returns null when this loader cannot handle the given data.
     */
    fun load(data: T, options: LoadOptions): V?
}
