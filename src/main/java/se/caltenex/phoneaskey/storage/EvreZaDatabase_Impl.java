/*
 * Room database implementation over three tables: digital key packages, app certificates keyed by
 * gid, and vehicle certificates keyed by vin. createOpenHelper wraps a schema delegate for version
 * 2, which creates, drops and checks those tables and writes the identity hash into
 * room_master_table. The SQLite open helper factory in the configuration then builds the real
 * helper. createInvalidationTracker watches the same three table names, clearAllTables empties
 * them, and keyDao hands out a single DAO instance that is created on first use.
 */
package se.caltenex.phoneaskey.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import evreza.CertificateDaoImpl;
import evreza.EvreZaDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EvreZaDatabase_Impl extends EvreZaDatabase {
    /**
     * Volatile, so a thread that reads a non-null value without taking the lock in keyDao also
     * sees a fully constructed object.
     */
    public volatile CertificateDaoImpl evreZaDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to Delegate is the schema version. The first hash string passed after the
        // delegate must equal the one written into room_master_table in createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Every column is NOT NULL and internal_id is the sole primary key. The column
                // names, types and nullability must match onValidateSchema exactly, or a database
                // created here fails its own check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `digital_key_package_table` (`certId` TEXT NOT NULL, `vin` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `id` BLOB NOT NULL, `gid` BLOB NOT NULL, `type` INTEGER NOT NULL, `presync_part` BLOB NOT NULL, `rest_of_it` BLOB NOT NULL, `internal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_certificate` (`gid` TEXT NOT NULL, `certificateId` TEXT NOT NULL, `certificate` TEXT NOT NULL, `privateKey` BLOB NOT NULL, PRIMARY KEY(`gid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_certificate` (`vin` TEXT NOT NULL, `publicKey` BLOB NOT NULL, `digest` BLOB NOT NULL, PRIMARY KEY(`vin`))");
                // room_master_table holds a single row with the fixed id 42, and INSERT OR REPLACE
                // overwrites that row rather than adding a second one when the tables are created
                // again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef2f56cbf180fd4a431b7533d7394b36')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the three data tables are dropped here; room_master_table is kept.
                db.execSQL("DROP TABLE IF EXISTS `digital_key_package_table`");
                db.execSQL("DROP TABLE IF EXISTS `app_certificate`");
                db.execSQL("DROP TABLE IF EXISTS `vehicle_certificate`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The opened database is stored and the invalidation tracker is set up before the
                // callbacks are visited, so both are ready for any later query.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                // Each Column gives the name, SQL type, not-null flag and position in the primary
                // key, where 0 means not part of it. Only internal_id has position 1 in this
                // table.
                final HashMap<String, TableInfo.Column> _columnsdigitalKeyPackageTable = new HashMap<String, TableInfo.Column>(9);
                _columnsdigitalKeyPackageTable.put("certId", new TableInfo.Column("certId", "TEXT", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("vin", new TableInfo.Column("vin", "TEXT", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("id", new TableInfo.Column("id", "BLOB", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("gid", new TableInfo.Column("gid", "BLOB", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("presync_part", new TableInfo.Column("presync_part", "BLOB", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("rest_of_it", new TableInfo.Column("rest_of_it", "BLOB", true, 0, null, 1));
                _columnsdigitalKeyPackageTable.put("internal_id", new TableInfo.Column("internal_id", "INTEGER", true, 1, null, 1));
                // The foreign key and index sets are empty, so an existing table with any extra
                // index or foreign key does not equal the expected TableInfo.
                final HashSet _foreignKeysdigitalKeyPackageTable = new HashSet(0);
                final HashSet _indicesdigitalKeyPackageTable = new HashSet(0);
                final TableInfo _infodigitalKeyPackageTable = new TableInfo("digital_key_package_table", _columnsdigitalKeyPackageTable, _foreignKeysdigitalKeyPackageTable, _indicesdigitalKeyPackageTable);
                final TableInfo _existingdigitalKeyPackageTable = TableInfo.read(db, "digital_key_package_table");
                // The first table that differs ends validation. The message lists the expected and
                // found layouts, and the tables after it are not read.
                if (!_infodigitalKeyPackageTable.equals(_existingdigitalKeyPackageTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "digital_key_package_table(se.caltenex.phoneaskey.storage.StoredEvreZa).\n"
                            + " Expected:\n" + _infodigitalKeyPackageTable + "\n"
                            + " Found:\n" + _existingdigitalKeyPackageTable);
                }
                final HashMap<String, TableInfo.Column> _columnsappCertificate = new HashMap<String, TableInfo.Column>(4);
                _columnsappCertificate.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, 1));
                _columnsappCertificate.put("certificateId", new TableInfo.Column("certificateId", "TEXT", true, 0, null, 1));
                _columnsappCertificate.put("certificate", new TableInfo.Column("certificate", "TEXT", true, 0, null, 1));
                _columnsappCertificate.put("privateKey", new TableInfo.Column("privateKey", "BLOB", true, 0, null, 1));
                final HashSet _foreignKeysappCertificate = new HashSet(0);
                final HashSet _indicesappCertificate = new HashSet(0);
                final TableInfo _infoappCertificate = new TableInfo("app_certificate", _columnsappCertificate, _foreignKeysappCertificate, _indicesappCertificate);
                final TableInfo _existingappCertificate = TableInfo.read(db, "app_certificate");
                if (!_infoappCertificate.equals(_existingappCertificate)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_certificate(se.caltenex.phoneaskey.common.AppCertificate).\n"
                            + " Expected:\n" + _infoappCertificate + "\n"
                            + " Found:\n" + _existingappCertificate);
                }
                final HashMap<String, TableInfo.Column> _columnsvehicleCertificate = new HashMap<String, TableInfo.Column>(3);
                _columnsvehicleCertificate.put("vin", new TableInfo.Column("vin", "TEXT", true, 1, null, 1));
                _columnsvehicleCertificate.put("publicKey", new TableInfo.Column("publicKey", "BLOB", true, 0, null, 1));
                _columnsvehicleCertificate.put("digest", new TableInfo.Column("digest", "BLOB", true, 0, null, 1));
                final HashSet _foreignKeysvehicleCertificate = new HashSet(0);
                final HashSet _indicesvehicleCertificate = new HashSet(0);
                final TableInfo _infovehicleCertificate = new TableInfo("vehicle_certificate", _columnsvehicleCertificate, _foreignKeysvehicleCertificate, _indicesvehicleCertificate);
                final TableInfo _existingvehicleCertificate = TableInfo.read(db, "vehicle_certificate");
                if (!_infovehicleCertificate.equals(_existingvehicleCertificate)) {
                    return new RoomOpenHelper.ValidationResult(false, "vehicle_certificate(se.caltenex.phoneaskey.storage.VehicleCertificate).\n"
                            + " Expected:\n" + _infovehicleCertificate + "\n"
                            + " Found:\n" + _existingvehicleCertificate);
                }
                // Reached only when all three tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ef2f56cbf180fd4a431b7533d7394b36", "8d0ffcb854115713a6b4c3371767a7cd");
        final Context context = config.context;
        // A configuration with no context is rejected here, before the helper factory is called.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker maps only the three table names
        // given, which must match the names used in createAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "digital_key_package_table","app_certificate","vehicle_certificate");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETE statements share one transaction, so if one of them throws, none of
            // the tables is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `digital_key_package_table`");
            _db.execSQL("DELETE FROM `app_certificate`");
            _db.execSQL("DELETE FROM `vehicle_certificate`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is always ended, even on failure. A FULL WAL checkpoint follows, and
            // VACUUM runs only when no outer transaction is still open, because SQLite refuses
            // VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // EvreZaDao is registered with an empty converter list.
        _typeConvertersMap.put(EvreZaDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: this database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so no auto migrations come from this class.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public EvreZaDao keyDao() {
        // Double-checked lazy creation: the lock ensures that at most one CertificateDaoImpl is ever
        // created for this database.
        if (evreZaDao != null) {
            // Fast path: once the DAO exists, it is returned without taking the lock.
            return evreZaDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, because another thread may have created the DAO
                // between the first check and entering the block.
                if(evreZaDao == null) {
                    evreZaDao = new CertificateDaoImpl(this);
                }
                return evreZaDao;
            }
        }
    }
}
