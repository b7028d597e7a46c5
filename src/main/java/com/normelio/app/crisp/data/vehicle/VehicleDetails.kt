/*
 * Holds a vehicle's registration number, which may be null.
 */
package com.normelio.app.crisp.data.vehicle

data class VehicleDetails(
    val registrationNumber: String?
)
