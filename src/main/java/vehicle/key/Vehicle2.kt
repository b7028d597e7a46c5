/*
 * Abstract base for vehicles, identified by a VIN, an integer kind and an optional number.
 */
package vehicle.key

abstract class Vehicle2 (
    val vin: String,
    val kind: Int,
    val number: Int?
)
