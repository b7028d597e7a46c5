package eu.normelio.module.map.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchDestinationDatabase_Impl extends SearchDestinationDatabase {
    private volatile SearchDestinationDao _searchDestinationDao;

    @Override
    public m5.b_2 createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. Any change to the tables below needs a new version, matching hashes,
        // and updated validation info.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(m5.a_2 db) {
                // AUTOINCREMENT never reuses ids, which the DAO relies on to order rows by age.
                // Name and address are NOT NULL here.
                db.D("CREATE TABLE IF NOT EXISTS `search_destination_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL)");
                // At most one row per exact coordinate pair. Combined with INSERT OR REPLACE,
                // saving the same point twice keeps a single row.
                db.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_destination_table_latitude_longitude` ON `search_destination_table` (`latitude`, `longitude`)");
                db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must equal the identity hash passed to RoomOpenHelper. Room
                // compares them on open to detect a schema mismatch.
                db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cc38fc7a581724fb2bf5ac9d5c3ca5d')");
            }

            @Override
            public void dropAllTables(m5.a_2 db) {
                db.D("DROP TABLE IF EXISTS `search_destination_table`");
                if (SearchDestinationDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDestinationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDestinationDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(m5.a_2 db) {
                if (SearchDestinationDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDestinationDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDestinationDatabase_Impl.this.mCallbacks.get(_i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(m5.a_2 db) {
                // The database must be set before the invalidation tracker is initialised on it.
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
            public void onPreMigrate(m5.a_2 db) {
                j5.c_2.a(db);
            }

            @Override
            public void onPostMigrate(m5.a_2 db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(m5.a_2 db) {
                // Expected columns must mirror createAllTables exactly. Any difference fails
                // validation, and opening reports both the expected and the found table.
                HashMap<String, j5.d_2.a_2> _columnsSearchDestinationTable = new HashMap<>(5);
                _columnsSearchDestinationTable.put("id", new j5.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSearchDestinationTable.put("latitude", new j5.d_2.a_2(0, 1, "latitude", "REAL", null, true));
                _columnsSearchDestinationTable.put("longitude", new j5.d_2.a_2(0, 1, "longitude", "REAL", null, true));
                _columnsSearchDestinationTable.put("name", new j5.d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsSearchDestinationTable.put("address", new j5.d_2.a_2(0, 1, "address", "TEXT", null, true));
                HashSet _foreignKeysSearchDestinationTable = new HashSet<>(0);
                HashSet<j5.d_2.d_3> _indicesSearchDestinationTable = new HashSet<>(1);
                _indicesSearchDestinationTable.add(new j5.d_2.d_3("index_search_destination_table_latitude_longitude", Arrays.asList("latitude", "longitude"), Arrays.asList("ASC", "ASC"), true));
                j5.d_2 _infoSearchDestinationTable = new j5.d_2("search_destination_table", _columnsSearchDestinationTable, _foreignKeysSearchDestinationTable, _indicesSearchDestinationTable);
                j5.d_2 _existingSearchDestinationTable = j5.d_2.a(db, "search_destination_table");
                if (_infoSearchDestinationTable.equals(_existingSearchDestinationTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "search_destination_table(eu.normelio.module.map.model.SearchDestination).\n Expected:\n" + _infoSearchDestinationTable + "\n Found:\n" + _existingSearchDestinationTable);
            }
        }, "4cc38fc7a581724fb2bf5ac9d5c3ca5d", "ba544cfe44ab4ef37a8481b118c50ebb");
        Context context = config.b;
        // Opening requires a context; a configuration without one is rejected here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((n5.c_2) config.a).getClass();
        return new n5.b_2(context, config.c, _openHelper, false);
    }

    @Override
    public void clearAllTables() {
        // Clearing tables is blocking work and is refused on the main thread.
        super.assertNotMainThread();
        m5.a_2 _db = super.getOpenHelper().A0();
        try {
            super.beginTransaction();
            _db.D("DELETE FROM `search_destination_table`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run in finally, after the transaction has ended, so they
            // happen even if the delete throws. VACUUM cannot run inside an open transaction.
            super.endTransaction();
            _db.C0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.P0()) {
                _db.D("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only this one table is tracked; there are no views or shadow tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_destination_table");
    }

    @Override
    public List<h5.b_2> getAutoMigrations(Map<Class<? extends h5.a_2>, h5.a_2> autoMigrationSpecs) {
        return Arrays.asList(new h5.b_2[0]);
    }

    @Override
    public Set<Class<? extends h5.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SearchDestinationDao.class, SearchDestinationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public SearchDestinationDao searchDestinationDao() {
        SearchDestinationDao searchDestinationDao;
        // Double-checked locking on a volatile field gives one DAO per database instance without
        // locking on every call.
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
