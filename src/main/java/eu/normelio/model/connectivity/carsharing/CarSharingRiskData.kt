/*
 * Pairs an IP address string with browser data; both are required.
 */
package eu.normelio.model.connectivity.carsharing

data class CarSharingRiskData(
    val iPAddress: String,
    val browserData: BrowserData,
)
