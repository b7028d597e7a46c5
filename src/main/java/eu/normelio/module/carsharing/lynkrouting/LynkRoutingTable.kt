/*
 * Declares the navigation entry points the carsharing screens need: Intents for borrower and
 * lender activities and the sharing-settings Fragments. Callers get screens from an implementation
 * instead of naming activity classes. Methods for a particular booking take its booking id.
 */
package eu.normelio.module.carsharing.lynkrouting

import android.content.Intent

import androidx.fragment.app.Fragment

interface LynkRoutingTable {

    fun getBorrowerMainActivityIntent(): Intent

    fun getBorrowerMyBookingsActivityIntent(): Intent

    fun getLenderMyBookingsActivityIntent(): Intent

    fun getLenderShareMainActivityIntent(): Intent

    fun getLenderBookingDetailsActivityIntent(bookingId: String): Intent

    fun getBorrowerBookingDetailsActivityIntent(bookingId: String): Intent

    fun getBorrowerMapActivityIntent(bookingId: String): Intent

    fun getBorrowerBookingEndedActivityIntent(bookingId: String): Intent

    fun getLenderBookingEndedActivityIntent(bookingId: String): Intent

    /**
     * This is the only nullable return here; the sharing-settings methods that take vin and market
     * always return a Fragment.
     */
    fun getSharingSettingsFragmentDynamic(popBackstackOnSave: Boolean): Fragment?

    fun getSharingSettingsFragmentUpdateInfo(vin: String, market: String, popBackstackOnSave: Boolean): Fragment

    fun getSharingSettingsFragmentDynamic(vin: String, market: String, popBackstackOnSave: Boolean): Fragment

    fun getSharingSettingsFragmentFirstTimeSetup(vin: String, market: String, popBackstackOnSave: Boolean): Fragment
}
