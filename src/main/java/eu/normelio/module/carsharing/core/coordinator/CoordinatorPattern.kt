/*
 * Declares the navigation and status hooks the car-sharing screens call. CarSharingCoordinator
 * implements them by sending destination or status commands to the core app.
 */
package eu.normelio.module.carsharing.core.coordinator

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.VehicleSettings

interface CoordinatorPattern {
    fun navigateToSetupLender(vin: String, market: String)
    fun navigateToSetupBorrower(market: String)
    fun toAddPaymentMethod(market: String?)
    fun navigateToPreNorneNo(booking: Booking)
    fun navigateToPreNorneNoDummy()
    fun navigateToFinalNorneNo(booking: Booking)
    fun sharingSettingsHaveBeenSaved(settings: VehicleSettings)
    fun navigateToSetupBankAccount()
    fun navigateToConsentPage(consentType: String)
    fun navigateToRiskCheckFailed()
    fun navigateToAtticHelp()
}
