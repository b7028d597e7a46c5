/*
 * Room database that supplies the key DAO through one instance per process.
 */
package se.caltenex.phoneaskey.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import evreza.EvreZaDao

abstract class EvreZaDatabase : RoomDatabase() {
    abstract fun keyDao(): EvreZaDao
    companion object {
        @Volatile
        private var instance: EvreZaDatabase? = null
        fun getDatabase(context: Context): EvreZaDatabase {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check inside the lock stops two threads from building it twice. Only
            // the first caller's context is used.
            return instance ?: synchronized(this) {
                val inst = instance ?: Room.databaseBuilder(
                    context,
                    EvreZaDatabase::class.java,
                    "digital_keys_package_db"
                ).fallbackToDestructiveMigration().build()
                instance = inst
                inst
            }
        }
    }
}
