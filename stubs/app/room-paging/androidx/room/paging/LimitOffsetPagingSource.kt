/*
 * STAND-IN for androidx.room:room-paging's LimitOffsetPagingSource (the registry serves room-paging at no version): Room's
 * generated DAO (models/db/dao/HomePageLocalDao_Impl) returns one for a paged query. Pages the DAO's query with
 * LIMIT/OFFSET (bound as arguments), hands each page's cursor to the DAO's convertRows, and invalidates itself when Room
 * reports a change to the query's tables. Only the members the app's code uses.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private var observing = false

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        if (!observing) {
            observing = true
            db.invalidationTracker.addObserver(observer)
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }
        val total = count()
        val offset = params.key ?: 0
        val limit = params.loadSize
        val page = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", sourceQuery.argCount + 2)
        page.copyArgumentsFrom(sourceQuery)
        page.bindLong(sourceQuery.argCount + 1, limit.toLong())
        page.bindLong(sourceQuery.argCount + 2, offset.toLong())
        val rows = db.query(page, null).use { convertRows(it) }
        page.release()
        val next = offset + rows.size
        LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0) null else maxOf(0, offset - limit),
            nextKey = if (rows.isEmpty() || next >= total) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - next)
        )
    }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        return db.query(query, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }.also { query.release() }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
