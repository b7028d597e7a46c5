/*
 * Exercises DatabaseRepository's recent-search list through its LiveData. Each save inserts one
 * destination and polls until the newest entry appears at the top. The test then checks two rules:
 * the list is capped at ten entries, and saving a place again moves it to the top instead of
 * adding a duplicate.
 */
package eu.normelio.module.map.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import eu.normelio.module.map.model.SearchDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryTest {

    @Test
    fun recentSearchesKeepTheTenNewestAndASavedPlaceAgainMovesToTheTop() {
        val repository = DatabaseRepository(RuntimeEnvironment.getApplication())
        val recent = repository.getSearchDestinations()!!
        // An empty observer keeps the LiveData active, so its value updates without a lifecycle
        // owner.
        recent.observeForever { }

        // Eleven saves with distinct latitudes; only the ten newest, Place 11 down to Place 2, are
        // expected to remain, so Place 1 falls off.
        for (i in 1..11) save(repository, recent, SearchDestination(latitude = 57.0 + i, longitude = 11.0, name = "Place $i", address = "Street $i"))
        assertEquals((11 downTo 2).map { "Place $it" }, recent.value!!.map { it.name })

        // Same coordinates as Place 5 under a new name; the expected list is still ten long, with
        // the new entry first and Place 5 gone from its old slot.
        save(repository, recent, SearchDestination(latitude = 57.0 + 5, longitude = 11.0, name = "Place 5 again", address = "Street 5"))
        assertEquals(listOf("Place 5 again") + (11 downTo 2).filter { it != 5 }.map { "Place $it" },
            recent.value!!.map { it.name })
    }

    /** Saves one place and waits until the recent list shows it and holds at most ten. */
    private fun save(repository: DatabaseRepository, recent: LiveData<List<SearchDestination>>, destination: SearchDestination) {
        repository.insertSearchDestination(destination)
        // At most 500 rounds of about 10 ms, roughly five seconds; if nothing matches it returns
        // quietly and the caller's assertion reports the failure.
        repeat(500) {
            // Idling the main looper delivers any value the database has posted to the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            val list = recent.value
            if (list != null && list.firstOrNull()?.name == destination.name && list.size <= DatabaseRepository.DATABASE_LIMIT) return
            Thread.sleep(10)
        }
    }
}
