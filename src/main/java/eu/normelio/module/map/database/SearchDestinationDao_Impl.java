/*
 * Implements the search-history DAO on a Room database, storing SearchDestination rows in
 * search_destination_table. The constructor prepares one insert adapter and two reusable delete
 * statements. Each write runs its statement inside a database transaction, and the two deletes run
 * as suspending calls through CoroutinesRoom. Reads come as a LiveData list, which the database's
 * invalidation tracker recomputes when the table changes, and as a suspending row count. Ids the
 * table assigns grow with each insert, so ordering by id gives insertion order; both the
 * newest-first list and the oldest-row delete rely on this.
 */
package eu.normelio.module.map.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.normelio.module.map.model.SearchDestination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SearchDestinationDao_Impl implements SearchDestinationDao {
    private final RoomDatabase __db;
    /**
     * The insert statement is compiled once and reused for every call; it binds one
     * SearchDestination per insert.
     */
    private final EntityInsertionAdapter<SearchDestination> __insertionAdapterOfSearchDestination;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldestRow;

    public SearchDestinationDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSearchDestination = new EntityInsertionAdapter<SearchDestination>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 gets the next
                // AUTOINCREMENT id (for example 5 after 4), while a non-zero id is kept. OR
                // REPLACE deletes any row that collides on id or on the unique (latitude,
                // longitude) index before inserting. Saving a place that is already stored
                // therefore moves it to a fresh, highest id.
                return "INSERT OR REPLACE INTO `search_destination_table` (`id`,`latitude`,`longitude`,`name`,`address`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchDestination value) {
                // Bind positions follow the column order of the INSERT: 1 is id, 2 latitude, 3
                // longitude, 4 name, 5 address; a null name or address is bound as SQL NULL.
                statement.bindLong(1, value.getId());
                statement.bindDouble(2, value.getLatitude());
                statement.bindDouble(3, value.getLongitude());
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
            }
        };
        this.__preparedStmtOfDeleteOldestRow = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the single row with the smallest id, which is the earliest one still
                // stored. On an empty table the subquery yields nothing and no row is deleted.
                return "DELETE FROM search_destination_table WHERE id IN (SELECT id FROM search_destination_table ORDER BY id ASC LIMIT 1)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_destination_table";
            }
        };
    }

    @Override
    public void insertSearchDestination(SearchDestination destination) {
        // This insert blocks, and the assertion rejects a call made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchDestination.insert(destination);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so an insert
            // that throws is rolled back.
            this.__db.endTransaction();
        }
    }

    @Override
    public Object deleteOldestRow(Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the callable as transactional work; the returned
        // object is the suspend-call result handed back through the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A SharedSQLiteStatement lends out one compiled statement that must be handed
                // back with release. The finally block does this even when the delete fails.
                SupportSQLiteStatement _stmt = SearchDestinationDao_Impl.this.__preparedStmtOfDeleteOldestRow.acquire();
                SearchDestinationDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SearchDestinationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchDestinationDao_Impl.this.__db.endTransaction();
                    SearchDestinationDao_Impl.this.__preparedStmtOfDeleteOldestRow.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Follows the same pattern as deleteOldestRow but clears every row. New ids keep counting
        // up afterwards, because AUTOINCREMENT remembers the highest id ever used.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = SearchDestinationDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                SearchDestinationDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SearchDestinationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchDestinationDao_Impl.this.__db.endTransaction();
                    SearchDestinationDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<SearchDestination>> getSearchDestinations() {
        // Newest first: with ids 1, 2 and 3 stored, the list is 3, 2, 1.
        String _sql = "SELECT * from search_destination_table ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        String[] tableNames = {"search_destination_table"};
        // Runs again each time the tracker reports that search_destination_table changed, reusing
        // the one acquired _statement. That is why the statement is freed only in finalize and not
        // after each run.
        Callable<List<SearchDestination>> computeFunction = new Callable<List<SearchDestination>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<SearchDestination> call() throws Exception {
                Cursor _cursor = SearchDestinationDao_Impl.this.__db.query(_statement, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    // getColumnIndexOrThrow fails the query if a column is missing. An empty table
                    // yields an empty list, not null.
                    List<SearchDestination> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        SearchDestination _item = new SearchDestination(_cursor.getInt(_cursorIndexOfId), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        };
        // false means the recomputation is not wrapped in a transaction.
        return invalidationTracker.createLiveData(tableNames, false, computeFunction);
    }

    @Override
    public Object getCount(Continuation<? super Integer> continuation) {
        try {
            final String _sql = "SELECT COUNT(id) FROM search_destination_table";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            CancellationSignal cancellationSignal = new CancellationSignal();
            RoomDatabase database = this.__db;
            Callable callable = new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Stays null only if the cursor has no row or a NULL first column. COUNT
                    // always returns one row, so an empty table gives 0.
                    Integer _result = null;
                    Cursor _cursor = SearchDestinationDao_Impl.this.__db.query(_statement, null);
                    try {
                        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // The statement is released after the single run, so this callable serves
                        // one query only.
                        _statement.release();
                    }
                }
            };
            Object result;
            // Inside an open transaction the query runs directly on the calling thread instead of
            // being dispatched through CoroutinesRoom.
            if (database.isOpen() && database.inTransaction()) {
                result = callable.call();
            } else {
                // The signal is tied to the continuation's cancellation.
                result = CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
            }
            return result;
        } catch (Throwable throwable) {
            // Any Throwable, including a checked exception from callable.call(), propagates
            // unchanged to the caller.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns an empty list because the DAO's queries need no type converters; the database
     * reports this list under the DAO class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Rethrows a checked exception from the query callable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
