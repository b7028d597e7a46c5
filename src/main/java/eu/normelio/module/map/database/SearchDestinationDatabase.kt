/*
 * Room database holding only SearchDestination entities at schema version 1, built lazily and
 * shared across the process. getDatabase uses double-checked locking. The outer null test skips
 * the lock once the instance exists. The inner test stops a second thread that waited on the lock
 * from building another instance.
 */
package eu.normelio.module.map.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import eu.normelio.module.map.model.SearchDestination

@Database(entities = [SearchDestination::class], version = 1, exportSchema = false)
abstract class SearchDestinationDatabase : RoomDatabase() {

    abstract fun searchDestinationDao(): SearchDestinationDao

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: SearchDestinationDatabase? = null

        fun getDatabase(context: Context): SearchDestinationDatabase {
            if (INSTANCE == null) {
                synchronized(SearchDestinationDatabase::class.java) {
                    // Passing the application context keeps the singleton from holding on to an
                    // Activity.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        SearchDestinationDatabase::class.java,
                        "search_destination_database"
                    ).build()
                }
            }
            return INSTANCE!!
        }
    }
}
