/*
 * Declares the screen transitions the vehicle module can request. Most are argument-free goto or
 * deepLink calls, and a few carry data such as a URL, title, description or booking id, together
 * with a FragmentType. BaseFragment gets an instance through its nullable coordinator property, so
 * callers must be ready for none being present. navController hands out a NavController to callers
 * that need to navigate directly.
 */
package eu.normelio.module.myvehicle.coordinator

import androidx.navigation.NavController
import eu.normelio.module.myvehicle.model.FragmentType

interface CoordinatorPattern {

    fun gotoFromShortcutsEmptyToMain()
    fun gotoFromShortcutsMainToEmpty()
    fun gotoFromMainViewToEmptyView()
    fun gotoFromEmptyViewToMainView()
    fun gotoEmptyCarView()
    fun gotoMainView()
    fun gotoExploreCar()
    fun gotoExploreOffers()
    fun gotoMembershipDetails()
    fun gotoCarsharingBorrower()
    fun gotoShortcutsMain()
    fun gotoShortcutsEmpty()
    fun gotoCarInformationView()
    fun gotoFuelAndBatteryView()
    fun gotoDoorsAndWindowsView()
    fun gotoClimateControlView()
    fun gotoMapsView()
    fun gotoCarSoftwareView()
    fun gotoWarningView()
    fun gotoWebView(url: String, title: String, type: FragmentType)
    fun gotoDetailDescription(title: String, subtitle: String, description: String, topic: String, type: FragmentType)
    fun gotoEditCarNameView()
    fun gotoDelegatedDriversView()
    fun gotoClimateLegalInfoView()
    /**
     * Deep-link calls sit beside goto calls for most of the same screens, and the interface itself
     * does not say how the two differ.
     */
    fun deepLinkToFuelAndBatteryView()
    fun deepLinkToDoorsAndWindowsView()
    fun deepLinkToClimateControlView()
    fun deepLinkToWarningView()
    fun deepLinkToMapsView()
    fun deepLinkToMainView()
    fun deepLinkToEmptyCarView()
    fun deepLinkToCarInformationView()
    fun deepLinkToCarSoftwareView()
    fun closeModal()
    fun gotoBookingDetails(isLender: Boolean, bookingId: String)

    fun navController() : NavController
}
