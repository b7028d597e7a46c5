/*
 * Reads and sets the current vehicle's VIN; setVin returns a Boolean.
 */
package eu.normelio.module.myvehicle

interface CoreCarManager {
    fun setVin(vin: String?): Boolean
    val vin: String?
}
