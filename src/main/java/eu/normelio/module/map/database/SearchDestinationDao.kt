/*
 * Room access to search_destination_table, whose SearchDestination rows are ordered by their
 * timestamp column. The list is read newest first as LiveData, so observers are notified after
 * writes. getCount and deleteOldestRow let a caller cap the history by dropping the row with the
 * smallest timestamp.
 */
package eu.normelio.module.map.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import eu.normelio.module.map.model.SearchDestination

@Dao
interface SearchDestinationDao {

    /**
     * With REPLACE, an insert that conflicts with an existing row replaces that row rather than
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchDestination(data: SearchDestination)

    /**
     * The subquery yields one id, the first by ascending timestamp, and on an empty table nothing
     * is deleted.
     */
    @Query("DELETE FROM search_destination_table WHERE id = (SELECT id FROM search_destination_table ORDER BY timestamp ASC LIMIT 1)")
    suspend fun deleteOldestRow()

    @Query("SELECT * FROM search_destination_table ORDER BY timestamp DESC")
    fun getSearchDestinations(): LiveData<List<SearchDestination>>

    @Query("SELECT COUNT(*) FROM search_destination_table")
    suspend fun getCount() : Int

    @Query("DELETE FROM search_destination_table")
    suspend fun deleteAll()
}
