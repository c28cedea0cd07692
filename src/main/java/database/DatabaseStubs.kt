/*
 * Offers database helpers that do no work: execSql always throws UnsupportedOperationException,
 * and isWriteAheadLogging always reports false whatever the input.
 */
package database

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseStubs {
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") bindAny: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isWriteAheadLogging(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
