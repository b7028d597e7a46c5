package eu.normelio.module.permissions.impl.util

/**
 * The vin is read through the lambda on every call, so comparisons follow later changes; a null
 * current vin never matches.
 */
internal class UserVinTracker(val vin: () -> String?) {
    /** Returns whether the given vin matches the current one. */
    fun isEqual(vin: String) = vin == this.vin()

    fun isNotEqual(vin: String) = !isEqual(vin)
}
