/*
 * Driver call outcome; fromBoolean maps true to SUCCESS and false to ERROR.
 */
package eu.normelio.module.myvehicle.carmodel

enum class DriverCallResult {
    SUCCESS, ERROR, CANCELLED;

    companion object {
        fun fromBoolean(value: Boolean): DriverCallResult = if (value) SUCCESS else ERROR
    }
}
