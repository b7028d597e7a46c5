/*
 * Holds an optional status for each of four tyres; any may be null.
 */
package eu.normelio.model.connectivity.vehicleshadow

data class VehicleTyresStatus(
  var driverFrontTyre: TyreStatus? = null,
  var driverRearTyre: TyreStatus? = null,
  var passengerFrontTyre: TyreStatus? = null,
  var passengerRearTyre: TyreStatus? = null
)
