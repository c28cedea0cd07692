package app.cache.key

import coil.request.Options as LoadOptions

/** Generates the key under which [T] data is cached. */
interface CacheKeyGenerator<T : Any> {

    /**
     * A null key is allowed here; both implementations shown always return one.
     */
    fun getCacheKey(data: T, options: LoadOptions): String?
}
