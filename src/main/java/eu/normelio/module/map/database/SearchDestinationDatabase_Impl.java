/*
 * Builds and manages the SQLite database behind the search-destination DAO at schema version 1.
 * createOpenHelper supplies a delegate that creates, validates and opens the single
 * search_destination_table, and passes it to the configured open-helper factory. onOpen then
 * installs the database and starts the invalidation tracker, which the DAO's LiveData needs in
 * order to refresh. searchDestinationDao lazily creates one DAO per database instance, and
 * clearAllTables empties the table and compacts the file.
 */
package eu.normelio.module.map.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchDestinationDatabase_Impl extends SearchDestinationDatabase {
    /**
     * volatile ensures that a DAO published under the lock is seen fully built by threads that
     * read the field without locking.
     */
    private volatile SearchDestinationDao _searchDestinationDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version the open helper compares with the version stored in the file.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This table shape must match what onValidateSchema expects column by column,
                // including NOT NULL on all five columns and AUTOINCREMENT on id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_destination_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL)");
                // The index is unique on the coordinate pair, so a second row at the same latitude
                // and longitude conflicts. The DAO's INSERT OR REPLACE resolves that conflict by
                // deleting the old row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_destination_table_latitude_longitude` ON `search_destination_table` (`latitude`, `longitude`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal passed as the first identity hash
                // after the delegate, and the two must stay identical.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cc38fc7a581724fb2bf5ac9d5c3ca5d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `search_destination_table`");
                if (SearchDestinationDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDestinationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDestinationDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (SearchDestinationDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDestinationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDestinationDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database must be stored and invalidation tracking started on open,
                // before any DAO LiveData can observe table changes.
                SearchDestinationDatabase_Impl.this.mDatabase = db;
                SearchDestinationDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SearchDestinationDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDestinationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDestinationDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsSearchDestinationTable = new HashMap<>(5);
                // The TableInfo.Column arguments used here are the name, the SQL type, the
                // not-null flag, the primary-key position (1 for id, 0 elsewhere) and the default
                // value.
                _columnsSearchDestinationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSearchDestinationTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsSearchDestinationTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsSearchDestinationTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSearchDestinationTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysSearchDestinationTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSearchDestinationTable = new HashSet<>(1);
                _indicesSearchDestinationTable.add(new TableInfo.Index("index_search_destination_table_latitude_longitude", true, Arrays.asList("latitude", "longitude"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoSearchDestinationTable = new TableInfo("search_destination_table", _columnsSearchDestinationTable, _foreignKeysSearchDestinationTable, _indicesSearchDestinationTable);
                // Reads the actual columns, indices and foreign keys from the file. Any
                // difference, such as a nullable name column, fails validation with an
                // expected-versus-found message.
                TableInfo _existingSearchDestinationTable = TableInfo.read(db, "search_destination_table");
                if (_infoSearchDestinationTable.equals(_existingSearchDestinationTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "search_destination_table(eu.normelio.module.map.model.SearchDestination).\n Expected:\n" + _infoSearchDestinationTable + "\n Found:\n" + _existingSearchDestinationTable);
            }
        }, "4cc38fc7a581724fb2bf5ac9d5c3ca5d", "ba544cfe44ab4ef37a8481b118c50ebb");
        Context context = config.context;
        // A null context cannot build the open-helper configuration, so the call fails early with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback routes SQLite open events to the delegate above. config.name selects the
        // file, and a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Deleting blocks, so calls from the main thread are rejected.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_destination_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes logged pages back to
            // the main file. SQLite refuses VACUUM inside a transaction, so it runs only when no
            // outer transaction is still open, which is not the case when clearAllTables was
            // called within another transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Tracks only search_destination_table, with no shadow tables or views to map; this is the
        // table name the DAO's LiveData subscribes to.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_destination_table");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, and the next method reports no specs for them.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO class to its required converters, which is an empty list.
        _typeConvertersMap.put(SearchDestinationDao.class, SearchDestinationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public SearchDestinationDao searchDestinationDao() {
        SearchDestinationDao searchDestinationDao;
        // Double-checked creation takes a fast path without locking once the field is set. A
        // second check under the lock makes concurrent first calls still build just one DAO.
        if (this._searchDestinationDao != null) {
            return this._searchDestinationDao;
        }
        synchronized (this) {
            if (this._searchDestinationDao == null) {
                this._searchDestinationDao = new SearchDestinationDao_Impl(this);
            }
            searchDestinationDao = this._searchDestinationDao;
        }
        return searchDestinationDao;
    }
}
