/*
 * Adapts the map module to the routing table the rest of the app calls. Each method turns
 * coordinates, and sometimes a label shown as the footer title, into an Intent for the routing map
 * or last-mile activity. The intent is tagged with a MapViewState that picks how the screen
 * presents that journey stage. The Koin modules listed here must be loaded before the injected
 * context or translator is first read, because every intent builder reads context and localized
 * strings go through the translator. The unit is fixed, and closing a modal is handed to
 * Navigator.
 */
package eu.normelio.module.map

import android.content.Context
import android.content.Intent
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.coordinator.Navigator
import eu.normelio.module.map.di.module.deviceLocationModule
import eu.normelio.module.map.di.module.mapNetworkModule
import eu.normelio.module.map.di.module.mapRepositoryModule
import eu.normelio.module.map.di.module.mapViewModelModule
import eu.normelio.module.map.external.Dependencies
import eu.normelio.module.map.lynkrouting.LynkRoutingLastMileActivity
import eu.normelio.module.map.lynkrouting.LynkRoutingMapActivity
import eu.normelio.module.map.lynkrouting.LynkRoutingTable
import eu.normelio.module.map.model.MapDestinationData
import eu.normelio.module.map.model.UnitSetting
import ir.Translator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no state of its own beyond two lazily injected services; MapKt creates one instance as the
 * top-level mapDependency value.
 */
class Map : Dependencies, LynkRoutingTable, KoinComponent {

    /**
     * Declared as a getter, so every read returns a new list holding the same four module objects.
     */
    override val koinModules get() = listOf(
        mapNetworkModule,
        deviceLocationModule,
        mapRepositoryModule,
        mapViewModelModule
    )

    /**
     * Resolved lazily from Koin on first read, so a Context definition must exist in the loaded
     * graph before any intent method runs, or that first read throws.
     */
    val context: Context by inject()

    /**
     * Also lazily injected; only lynkLocalizedStringForKey reads it.
     */
    private val i18n: Translator by inject()

    /**
     * Exposes the class itself; getLastMileIntent instead goes through the activity's newInstance
     * factory so the destination travels with the intent.
     */
    override val lastMileActivity: Class<LynkRoutingLastMileActivity>
        get() = LynkRoutingLastMileActivity::class.java

    /**
     * Always carries a destination, unlike getMapIntent, and passes no view state.
     */
    override fun getLastMileIntent(latitude: Double, longitude: Double): Intent {
        return LynkRoutingLastMileActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude))
    }

    override val mapActivity: Class<LynkRoutingMapActivity>
        get() = LynkRoutingMapActivity::class.java

    /**
     * Both coordinates are needed: if either is null the map opens with no destination, so (52.1,
     * null) behaves like (null, null). Both branches use the DEFAULT state.
     */
    override fun getMapIntent(latitude: Double?, longitude: Double?): Intent {
        return if (latitude != null && longitude != null) {
            LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.DEFAULT)
        } else {
            LynkRoutingMapActivity.newInstance(context, null, MapViewState.DEFAULT)
        }
    }

    /**
     * Borrower variants use footerNameTitle differently: the car model for confirmed and
     * requested, the registration number for pre-condition and upcoming, and nothing for ongoing
     * and ended.
     */
    override fun getMapIntentBorrowerConfirmed(latitude: Double, longitude: Double, carModel: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = carModel), MapViewState.CAR_SHARING_BORROWER_CONFIRMED)
    }

    /**
     * Ongoing and ended borrower stages pass only the position, leaving footerNameTitle at its
     * default value.
     */
    override fun getMapIntentBorrowerEnded(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_BORROWER_ENDED)
    }

    override fun getMapIntentBorrowerOngoing(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_BORROWER_ONGOING)
    }

    override fun getMapIntentBorrowerPreCondition(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = carRegistrationNumber), MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION)
    }

    override fun getMapIntentBorrowerRequested(latitude: Double, longitude: Double, carModel: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = carModel), MapViewState.CAR_SHARING_BORROWER_REQUESTED)
    }

    override fun getMapIntentBorrowerUpcoming(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = carRegistrationNumber), MapViewState.CAR_SHARING_BORROWER_UPCOMING)
    }

    /**
     * The Before and During club-delivery calls build identical intents for the same arguments,
     * because both map to CAR_DELIVERY_CLUB_BEFORE_AND_DURING with the club name as footer.
     */
    override fun getMapIntentCarDeliveryClubBefore(latitude: Double, longitude: Double, clubName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = clubName), MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING)
    }

    override fun getMapIntentCarDeliveryClubDuring(latitude: Double, longitude: Double, clubName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = clubName), MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING)
    }

    /**
     * Wherever-delivery works the same way, sharing one state for both stages, with no footer
     * label.
     */
    override fun getMapIntentCarDeliveryWhereverBefore(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING)
    }

    override fun getMapIntentCarDeliveryWhereverDuring(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING)
    }

    /**
     * Return to a club labels the footer with cppName, and Before and During share one state.
     */
    override fun getMapIntentCarReturnClubBefore(latitude: Double, longitude: Double, cppName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = cppName), MapViewState.CAR_RETURN_CLUB_BEFORE_AND_DURING)
    }

    override fun getMapIntentCarReturnClubDuring(latitude: Double, longitude: Double, cppName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = cppName), MapViewState.CAR_RETURN_CLUB_BEFORE_AND_DURING)
    }

    /**
     * Wherever-return stages share one state and pass only coordinates.
     */
    override fun getMapIntentCarReturnWhereverBefore(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING)
    }

    override fun getMapIntentCarReturnWhereverDuring(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING)
    }

    /**
     * Lender variants take only coordinates, and each of the five gets its own state.
     */
    override fun getMapIntentLenderConfirmed(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_LENDER_CONFIRMED)
    }

    override fun getMapIntentLenderEnded(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_LENDER_ENDED)
    }

    override fun getMapIntentLenderOngoing(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_LENDER_ONGOING)
    }

    override fun getMapIntentLenderRequested(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_LENDER_REQUESTED)
    }

    override fun getMapIntentLenderUpcoming(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.CAR_SHARING_LENDER_UPCOMING)
    }

    /**
     * Test-drive club stages share one state, with the club name as footer.
     */
    override fun getMapIntentTestDriveClubBefore(latitude: Double, longitude: Double, clubName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = clubName), MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING)
    }

    override fun getMapIntentTestDriveClubDuring(latitude: Double, longitude: Double, clubName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = clubName), MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING)
    }

    /**
     * Wherever test-drive stages share one state and carry no footer.
     */
    override fun getMapIntentTestDriveWhereverBefore(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING)
    }

    override fun getMapIntentTestDriveWhereverDuring(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING)
    }

    /**
     * Central workshop Booked has its own state, while During and Ready below share
     * WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY; all three label the footer with cppName.
     */
    override fun getMapIntentWorkshopMaintenanceCentralBooked(latitude: Double, longitude: Double, cppName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = cppName), MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_BOOKED)
    }

    override fun getMapIntentWorkshopMaintenanceCentralDuring(latitude: Double, longitude: Double, cppName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = cppName), MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY)
    }

    override fun getMapIntentWorkshopMaintenanceCentralReady(latitude: Double, longitude: Double, cppName: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = cppName), MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY)
    }

    /**
     * Each wherever-workshop stage gets a distinct state; only Ready carries a footer, the car
     * registration number.
     */
    override fun getMapIntentWorkshopMaintenanceWhereverBooked(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_BOOKED)
    }

    override fun getMapIntentWorkshopMaintenanceWhereverDuring(latitude: Double, longitude: Double): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude), MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING)
    }

    override fun getMapIntentWorkshopMaintenanceWhereverReady(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent {
        return LynkRoutingMapActivity.newInstance(context, MapDestinationData(latitude = latitude, longitude = longitude, footerNameTitle = carRegistrationNumber), MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY)
    }

    /**
     * Delegates to the Navigator object; nothing here tracks whether a modal is open.
     */
    override fun closeModal() {
        Navigator.closeModal()
    }

    /**
     * Always metric; no user setting is read.
     */
    override val unit: UnitSetting
        get() = UnitSetting.METRIC

    /**
     * The spread operator forwards formatArgs as separate arguments rather than as one array. For
     * example, a key with two placeholders called with (id, "5", "km") receives both values.
     */
    override fun lynkLocalizedStringForKey(stringId: Int, vararg formatArgs: Any): String {
        return i18n.translate(stringId, *formatArgs)
    }

}
