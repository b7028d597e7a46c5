/*
 * Immutable snapshot bundling per-area vehicle data, with creation time, update time and VIN kept
 * as plain strings.
 */
package eu.normelio.module.vehicle.model

/**
 * Every property is nullable but has no default, so each one must be passed explicitly, as null
 * when absent.
 */
data class VehicleRecord(
    val battery: BatteryStatus?,
    val carConfig: CarConfig?,
    val climate: ClimateStatus?,
    val createdAt: String?,
    val electricStatus: ElectricStatus?,
    val fuel: Fuel?,
    val maintenanceStatus: MaintenanceStatus?,
    val odometer: Odometer?,
    val position: VehiclePosition?,
    val speed: Speed?,
    val trip: Trip?,
    val updatedAt: String?,
    val vin: String?,
)
