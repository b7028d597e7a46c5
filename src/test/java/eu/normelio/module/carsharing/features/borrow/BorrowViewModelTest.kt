/*
 * Builds a BorrowViewModel with real collaborators through a ViewModelProvider tied to a
 * ViewModelStore, so clearing the store clears the model the way leaving the screen does.
 * Robolectric supplies the application context and the main looper, and the looper is idled so
 * posted work finishes before checks. One test reads the private bookingRequestInProgress flag
 * after a booking request made with no car chosen. The other checks that building the model adds
 * an observer to the app's notifier and that clearing removes it.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import eu.normelio.model.connectivity.carsharing.UserRequest
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.events.FirebaseEvent
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.carsharing.core.ui.activities.development.norneno.NorneNoCache
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.evreza.EvreZa
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.permissions.api.PermissionsService
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BorrowViewModelTest {

    /**
     * One store per test instance; clearing it, whether in the test or in clear, drops every model
     * it holds.
     */
    private val store = ViewModelStore()

    /** The borrow map's model, as the screen gets it from its store; nothing is asked of a server here. */
    private fun model(): BorrowViewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        // The factory is generic in T, so the concrete model is cast back to T.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val context = RuntimeEnvironment.getApplication()
            val cevt = CevtConnectivity()
            val carSharing = CarSharing()
            val features = CarSharingFeatures()
            // A dynamic proxy implements PermissionsService by returning null from every call, so
            // no real permission service is needed.
            val permissions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionsService::class.java)) { _, _, _ -> null } as PermissionsService
            // The same repository instance is passed to GetBorrowerPermissionsForUser and to the
            // model itself.
            val repository = CarSharingRepository(permissions, carSharing)
            return BorrowViewModel(
                carSharing,
                CarSharingPreferences(context.getSharedPreferences("borrow-test", Context.MODE_PRIVATE)),
                GetAvailabilitiesUseCase(cevt),
                GetBorrowerPermissionsForUser(repository, cevt, features),
                InitiateBookingRequest(cevt, EvreZa(), carSharing, features),
                ConfirmBookingRequest(cevt, { UserRequest() }),
                repository,
                BorrowTimeSheetViewModel(),
                NorneNoCache(false),
                cevt,
                features,
                object : FirebaseAnalyticsInterface { override fun trackEvent(event: FirebaseEvent) {} },
            ) as T
        }
    })[BorrowViewModel::class.java]

    @After
    fun clear() = store.clear()

    @Test
    fun aBookingRequestWithNoCarSelectedLeavesTheNextRequestFree() {
        val model = model()
        // requestBooking may post work to the main looper, so idling runs that work before the
        // flag is read.
        model.requestBooking()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is read by reflection, so renaming the private field breaks this test at run
        // time, not at compile time.
        val inProgress = BorrowViewModel::class.java.getDeclaredField("bookingRequestInProgress")
            .apply { isAccessible = true }.get(model) as AtomicBoolean
        assertFalse(inProgress.get())
    }

    @Test
    fun aClearedModelNoLongerObservesTheAppNotifications() {
        model()
        // The check only needs some observer on the notifier, not specifically this model's.
        assertTrue(Notifications.getGemsInternalNotifier().hasObservers())
        // The screen is left: its store clears the model.
        store.clear()
        // After the clear, no observer at all may remain.
        assertFalse(Notifications.getGemsInternalNotifier().hasObservers())
    }
}
