/*
 * Declares the intent builders for routing into the map module: a plain map intent, variants for
 * each booking role and phase, car delivery, car return, workshop maintenance and test drive, and
 * a last-mile intent.
 */
package eu.normelio.module.map.lynkrouting

import android.content.Intent

interface LynkRoutingTable {
    val mapActivity: Class<LynkRoutingMapActivity>
    /**
     * The only variant with nullable coordinates; every other method requires both latitude and
     * longitude.
     */
    fun getMapIntent(latitude: Double?, longitude: Double?): Intent
    /**
     * Borrower and lender variants for each phase: requested, confirmed, upcoming, ongoing and
     * ended, plus a borrower pre-condition variant. Some borrower variants also take a car model
     * or a registration number.
     */
    fun getMapIntentBorrowerRequested(latitude: Double, longitude: Double, carModel: String): Intent
    fun getMapIntentLenderRequested(latitude: Double, longitude: Double): Intent
    fun getMapIntentBorrowerConfirmed(latitude: Double, longitude: Double, carModel: String): Intent
    fun getMapIntentLenderConfirmed(latitude: Double, longitude: Double): Intent
    fun getMapIntentBorrowerUpcoming(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent
    fun getMapIntentLenderUpcoming(latitude: Double, longitude: Double): Intent
    fun getMapIntentBorrowerOngoing(latitude: Double, longitude: Double): Intent
    fun getMapIntentLenderOngoing(latitude: Double, longitude: Double): Intent
    fun getMapIntentBorrowerEnded(latitude: Double, longitude: Double): Intent
    fun getMapIntentLenderEnded(latitude: Double, longitude: Double): Intent
    fun getMapIntentBorrowerPreCondition(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent

    /**
     * Delivery to a club takes the club name, while delivery anywhere takes only coordinates; each
     * has a before and a during variant.
     */
    fun getMapIntentCarDeliveryClubBefore(latitude: Double, longitude: Double, clubName: String): Intent
    fun getMapIntentCarDeliveryClubDuring(latitude: Double, longitude: Double, clubName: String): Intent
    fun getMapIntentCarDeliveryWhereverBefore(latitude: Double, longitude: Double): Intent
    fun getMapIntentCarDeliveryWhereverDuring(latitude: Double, longitude: Double): Intent

    /**
     * Return variants mirror delivery, with the name for the club case passed as cppName.
     */
    fun getMapIntentCarReturnClubBefore(latitude: Double, longitude: Double, cppName: String): Intent
    fun getMapIntentCarReturnClubDuring(latitude: Double, longitude: Double, cppName: String): Intent
    fun getMapIntentCarReturnWhereverBefore(latitude: Double, longitude: Double): Intent
    fun getMapIntentCarReturnWhereverDuring(latitude: Double, longitude: Double): Intent

    /**
     * Central workshop variants take cppName; the wherever ready variant takes a registration
     * number instead.
     */
    fun getMapIntentWorkshopMaintenanceCentralBooked(latitude: Double, longitude: Double, cppName: String): Intent
    fun getMapIntentWorkshopMaintenanceCentralDuring(latitude: Double, longitude: Double, cppName: String): Intent
    fun getMapIntentWorkshopMaintenanceCentralReady(latitude: Double, longitude: Double, cppName: String): Intent
    fun getMapIntentWorkshopMaintenanceWhereverBooked(latitude: Double, longitude: Double): Intent
    fun getMapIntentWorkshopMaintenanceWhereverReady(latitude: Double, longitude: Double, carRegistrationNumber: String): Intent
    fun getMapIntentWorkshopMaintenanceWhereverDuring(latitude: Double, longitude: Double): Intent

    /**
     * Test-drive variants follow the same club and wherever, before and during split as delivery.
     */
    fun getMapIntentTestDriveClubBefore(latitude: Double, longitude: Double, clubName: String): Intent
    fun getMapIntentTestDriveClubDuring(latitude: Double, longitude: Double, clubName: String): Intent
    fun getMapIntentTestDriveWhereverBefore(latitude: Double, longitude: Double): Intent
    fun getMapIntentTestDriveWhereverDuring(latitude: Double, longitude: Double): Intent

    /**
     * Separate activity class and intent builder for the last-mile screen, which needs non-null
     * coordinates.
     */
    val lastMileActivity: Class<LynkRoutingLastMileActivity>
    fun getLastMileIntent(latitude: Double, longitude: Double): Intent
}
