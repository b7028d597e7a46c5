package se.caltenex.phoneaskey.storage;

import android.content.Context;

import androidx.room.g_2;
import androidx.room.n_2;
import androidx.room.s_2;

import evreza.CertificateDao;
import evreza.EvreZaDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database backed by three tables: key packages, app certificates keyed by gid, and vehicle
 * certificates keyed by vin.
 */
public final class EvreZaDatabase_Impl extends EvreZaDatabase {
    /**
     * Volatile so the unlocked read in keyDao() never sees a partly constructed DAO.
     */
    public volatile CertificateDao evreZaDao;

    @Override
    public m5.b_2 createOpenHelper(g_2 config) {
        // The first hash string here must stay identical to the identity_hash that createAllTables
        // writes into room_master_table.
        final s_2 _openCallback = new s_2(config, new s_2.a_2(2) {
            @Override
            public void createAllTables(final m5.a_2 db) {
                // Only internal_id is unique, so several packages may share the same certId, vin
                // or gid.
                db.D("CREATE TABLE IF NOT EXISTS `digital_key_package_table` (`certId` TEXT NOT NULL, `vin` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `id` BLOB NOT NULL, `gid` BLOB NOT NULL, `type` INTEGER NOT NULL, `presync_part` BLOB NOT NULL, `rest_of_it` BLOB NOT NULL, `internal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // gid is the primary key, so there is at most one app certificate per gid.
                db.D("CREATE TABLE IF NOT EXISTS `app_certificate` (`gid` TEXT NOT NULL, `certificateId` TEXT NOT NULL, `certificate` TEXT NOT NULL, `privateKey` BLOB NOT NULL, PRIMARY KEY(`gid`))");
                // vin is the primary key, so there is one stored vehicle certificate per vin.
                db.D("CREATE TABLE IF NOT EXISTS `vehicle_certificate` (`vin` TEXT NOT NULL, `publicKey` BLOB NOT NULL, `digest` BLOB NOT NULL, PRIMARY KEY(`vin`))");
                db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so running this again
                // overwrites the hash instead of adding another row.
                db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef2f56cbf180fd4a431b7533d7394b36')");
            }

            @Override
            public void dropAllTables(final m5.a_2 db) {
                // Only the three entity tables are dropped. room_master_table is kept.
                db.D("DROP TABLE IF EXISTS `digital_key_package_table`");
                db.D("DROP TABLE IF EXISTS `app_certificate`");
                db.D("DROP TABLE IF EXISTS `vehicle_certificate`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(final m5.a_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final m5.a_2 db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onPreMigrate(final m5.a_2 db) {
                j5.c_2.a(db);
            }

            @Override
            public void onPostMigrate(final m5.a_2 db) {
            }

            @Override
            public s_2.b_2 onValidateSchema(
                    final m5.a_2 db) {
                // Each expected column must match the CREATE statement above in name, type and NOT
                // NULL. The first argument is 1 only for each table's primary-key column.
                final HashMap<String, j5.d_2.a_2> _columnsdigitalKeyPackageTable = new HashMap<String, j5.d_2.a_2>(9);
                _columnsdigitalKeyPackageTable.put("certId", new j5.d_2.a_2(0, 1, "certId", "TEXT", null, true));
                _columnsdigitalKeyPackageTable.put("vin", new j5.d_2.a_2(0, 1, "vin", "TEXT", null, true));
                _columnsdigitalKeyPackageTable.put("start_time", new j5.d_2.a_2(0, 1, "start_time", "INTEGER", null, true));
                _columnsdigitalKeyPackageTable.put("id", new j5.d_2.a_2(0, 1, "id", "BLOB", null, true));
                _columnsdigitalKeyPackageTable.put("gid", new j5.d_2.a_2(0, 1, "gid", "BLOB", null, true));
                _columnsdigitalKeyPackageTable.put("type", new j5.d_2.a_2(0, 1, "type", "INTEGER", null, true));
                _columnsdigitalKeyPackageTable.put("presync_part", new j5.d_2.a_2(0, 1, "presync_part", "BLOB", null, true));
                _columnsdigitalKeyPackageTable.put("rest_of_it", new j5.d_2.a_2(0, 1, "rest_of_it", "BLOB", null, true));
                _columnsdigitalKeyPackageTable.put("internal_id", new j5.d_2.a_2(1, 1, "internal_id", "INTEGER", null, true));
                final HashSet _foreignKeysdigitalKeyPackageTable = new HashSet(0);
                final HashSet _indicesdigitalKeyPackageTable = new HashSet(0);
                final j5.d_2 _infodigitalKeyPackageTable = new j5.d_2("digital_key_package_table", _columnsdigitalKeyPackageTable, _foreignKeysdigitalKeyPackageTable, _indicesdigitalKeyPackageTable);
                final j5.d_2 _existingdigitalKeyPackageTable = j5.d_2.a(db, "digital_key_package_table");
                // Validation stops at the first mismatching table and reports both layouts. Later
                // tables are not checked.
                if (!_infodigitalKeyPackageTable.equals(_existingdigitalKeyPackageTable)) {
                    return new s_2.b_2(false, "digital_key_package_table(se.caltenex.phoneaskey.storage.StoredEvreZa).\n"
                            + " Expected:\n" + _infodigitalKeyPackageTable + "\n"
                            + " Found:\n" + _existingdigitalKeyPackageTable);
                }
                final HashMap<String, j5.d_2.a_2> _columnsappCertificate = new HashMap<String, j5.d_2.a_2>(4);
                _columnsappCertificate.put("gid", new j5.d_2.a_2(1, 1, "gid", "TEXT", null, true));
                _columnsappCertificate.put("certificateId", new j5.d_2.a_2(0, 1, "certificateId", "TEXT", null, true));
                _columnsappCertificate.put("certificate", new j5.d_2.a_2(0, 1, "certificate", "TEXT", null, true));
                _columnsappCertificate.put("privateKey", new j5.d_2.a_2(0, 1, "privateKey", "BLOB", null, true));
                final HashSet _foreignKeysappCertificate = new HashSet(0);
                final HashSet _indicesappCertificate = new HashSet(0);
                final j5.d_2 _infoappCertificate = new j5.d_2("app_certificate", _columnsappCertificate, _foreignKeysappCertificate, _indicesappCertificate);
                final j5.d_2 _existingappCertificate = j5.d_2.a(db, "app_certificate");
                if (!_infoappCertificate.equals(_existingappCertificate)) {
                    return new s_2.b_2(false, "app_certificate(se.caltenex.phoneaskey.common.AppCertificate).\n"
                            + " Expected:\n" + _infoappCertificate + "\n"
                            + " Found:\n" + _existingappCertificate);
                }
                final HashMap<String, j5.d_2.a_2> _columnsvehicleCertificate = new HashMap<String, j5.d_2.a_2>(3);
                _columnsvehicleCertificate.put("vin", new j5.d_2.a_2(1, 1, "vin", "TEXT", null, true));
                _columnsvehicleCertificate.put("publicKey", new j5.d_2.a_2(0, 1, "publicKey", "BLOB", null, true));
                _columnsvehicleCertificate.put("digest", new j5.d_2.a_2(0, 1, "digest", "BLOB", null, true));
                final HashSet _foreignKeysvehicleCertificate = new HashSet(0);
                final HashSet _indicesvehicleCertificate = new HashSet(0);
                final j5.d_2 _infovehicleCertificate = new j5.d_2("vehicle_certificate", _columnsvehicleCertificate, _foreignKeysvehicleCertificate, _indicesvehicleCertificate);
                final j5.d_2 _existingvehicleCertificate = j5.d_2.a(db, "vehicle_certificate");
                if (!_infovehicleCertificate.equals(_existingvehicleCertificate)) {
                    return new s_2.b_2(false, "vehicle_certificate(se.caltenex.phoneaskey.storage.VehicleCertificate).\n"
                            + " Expected:\n" + _infovehicleCertificate + "\n"
                            + " Found:\n" + _existingvehicleCertificate);
                }
                // Reached only when all three tables match their expected layout.
                return new s_2.b_2(true, null);
            }
        }, "ef2f56cbf180fd4a431b7533d7394b36", "8d0ffcb854115713a6b4c3371767a7cd");
        final Context context = config.b;
        // Checked before any helper is built, so a missing context fails here with a clear
        // message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((n5.c_2) config.a).getClass();
        return new n5.b_2(context, config.c, _openCallback, false);
    }

    @Override
    public n_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Change tracking covers only these three tables. There are no shadow tables or views.
        return new n_2(this, _shadowTablesMap, _viewTables, "digital_key_package_table","app_certificate","vehicle_certificate");
    }

    @Override
    public void clearAllTables() {
        // Clearing runs deletes, a checkpoint and possibly VACUUM, so it is refused on the main
        // thread.
        super.assertNotMainThread();
        final m5.a_2 _db = super.getOpenHelper().A0();
        try {
            // The three deletes commit or roll back together.
            super.beginTransaction();
            _db.D("DELETE FROM `digital_key_package_table`");
            _db.D("DELETE FROM `app_certificate`");
            _db.D("DELETE FROM `vehicle_certificate`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a delete throws, so the transaction is always ended, and the
            // checkpoint and VACUUM step still follow.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main database file before
            // any VACUUM rebuilds it.
            _db.C0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.P0()) {
                _db.D("VACUUM");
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
    public Set<Class<? extends h5.a_2>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends h5.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h5.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<h5.b_2> getAutoMigrations(
            final Map<Class<? extends h5.a_2>, h5.a_2> autoMigrationSpecs) {
        final List<h5.b_2> _autoMigrations = Arrays.asList(new h5.b_2[0]);
        return _autoMigrations;
    }

    @Override
    public EvreZaDao keyDao() {
        // Double-checked lazy creation: the lock ensures that at most one CertificateDao is ever
        // created for this database.
        if (evreZaDao != null) {
            return evreZaDao;
        } else {
            synchronized(this) {
                if(evreZaDao == null) {
                    evreZaDao = new CertificateDao(this);
                }
                return evreZaDao;
            }
        }
    }
}
