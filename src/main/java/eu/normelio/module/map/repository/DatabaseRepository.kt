/*
 * Keeps a capped history of search destinations in a local database and exposes it as LiveData.
 * The DAO is fetched once at construction; if no database is returned, it stays null and every
 * call does nothing or returns null. Insertion launches on the main dispatcher, then moves to the
 * IO dispatcher for the insert, count and trimming.
 */
package eu.normelio.module.map.repository

import android.app.Application
import androidx.lifecycle.LiveData
import eu.normelio.module.map.database.SearchDestinationDao
import eu.normelio.module.map.database.SearchDestinationDatabase
import eu.normelio.module.map.model.SearchDestination
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseRepository(application: Application) : CoroutineScope {

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    private var searchDestinationDao: SearchDestinationDao? = null

    companion object {
        const val DATABASE_LIMIT = 10
    }

    init {
        SearchDestinationDatabase.getDatabase(application)?.also {
            searchDestinationDao = it.searchDestinationDao()
        }
    }

    fun getSearchDestinations(): LiveData<List<SearchDestination>>? = searchDestinationDao?.getSearchDestinations()

    fun insertSearchDestination(searchDestination: SearchDestination) {
        launch {
            insertDestination(searchDestination)
        }
    }

    private suspend fun insertDestination(searchDestination: SearchDestination) {
        withContext(Dispatchers.IO) {
            searchDestinationDao?.insertSearchDestination(searchDestination)
            // With the limit of 10, inserting the 11th row gives a count of 11, so one row is
            // deleted and 10 remain.
            val count = searchDestinationDao?.getCount() ?: return@withContext
            // Drop the oldest entry once the stored history exceeds the limit
            if (count > DATABASE_LIMIT) {
                searchDestinationDao?.deleteOldestRow()
            }
        }
    }

    /**
     * Returns null without a DAO, and unlike insertion it does not switch to the IO dispatcher
     * itself.
     */
    suspend fun deleteAll() = searchDestinationDao?.deleteAll()
}
