/*
 * Holds a writable and a readable SQLiteDatabase handle, routing deletes through the first and
 * queries through the second. queryRows passes no grouping, having or ordering clause, so result
 * order is whatever SQLite returns.
 */
package app.storage.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** Base for DB access objects; [writableDb] for writes, [readableDb] for reads. */
abstract class DatabaseAccess<T>(
    writableDb: SQLiteDatabase,
    readableDb: SQLiteDatabase
) {

    val writableDb = writableDb
    val readableDb = readableDb

    fun deleteRows(table: String, whereClause: String?, whereArgs: Array<String>?): Int {
        // Returns SQLite's count of deleted rows; with a null whereClause, every row in the table
        // is deleted.
        return writableDb.delete(table, whereClause, whereArgs)
    }

    fun queryRows(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Cursor {
        return readableDb.query(table, columns, selection, selectionArgs, null, null, null)
    }
}
