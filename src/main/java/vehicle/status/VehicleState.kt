/*
 * Lists three vehicle states: has a vehicle, has none, and INITIAL.
 */
package vehicle.status

enum class VehicleState {
    HAS_VEHICLE,
    NO_VEHICLE,
    INITIAL
}
