/*
 * Adapts a DiskLruCache to the Cache interface, keeping each entry as two files: metadata at index
 * 0 and data at index 1. Keys are hashed to hex MD5 before they reach the LRU cache, so any string
 * becomes a fixed-length name. Editors and snapshots wrap the LRU cache's own objects and look up
 * their paths by those indices. A snapshot can start an edit, and an editor can commit and reopen
 * the entry as a snapshot.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {

    /**
     * valueCount must match the two file indices in the companion object, so adding a file means
     * changing both.
     */
    private val lruCache = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    /** Returns the hex-encoded MD5 hash of [key]. */
    private fun hashKey(key: String): String {
        return key.encodeUtf8().md5().hex()
    }

    /**
     * Yields null whenever the LRU cache hands out no editor for the hashed key.
     */
    override fun edit(key: String): Cache.Editor? = lruCache.edit(hashKey(key))?.let(::DiskCacheEditor)

    override fun get(key: String): Cache.Snapshot? = lruCache.get(hashKey(key))?.let(::DiskCacheSnapshot)

    private class DiskCacheEditor(
            private val editor: DiskLruCache.Editor
    ) : Cache.Editor {

        override val data: Path get() = editor.file(DATA_FILE_INDEX)

        override val metadata: Path get() = editor.file(METADATA_FILE_INDEX)

        override fun commit() = editor.commit()

        override fun commitAndOpenSnapshot(): DiskCacheSnapshot? =
            editor.commitAndGet()?.let(::DiskCacheSnapshot)
    }

    private class DiskCacheSnapshot(
        private val snapshot: DiskLruCache.Snapshot
    ) : Cache.Snapshot {

        override val data: Path get() = snapshot.file(DATA_FILE_INDEX)

        override val metadata: Path get() = snapshot.file(METADATA_FILE_INDEX)

        override fun edit(): DiskCacheEditor? = snapshot.edit()?.let(::DiskCacheEditor)

        override fun close() = snapshot.close()
    }


    companion object {
        const val METADATA_FILE_INDEX = 0
        const val DATA_FILE_INDEX = 1
    }


}
