/*
 * Declares how a property tracks an unknown state, the sentinel value standing for it, and whether
 * unknown changes disable the property.
 */
package eu.normelio.module.myvehicle.model.handlers

interface UnknownHandler<T> {
    var unknownValue: T?

    var unknownUpdatesDisabled: Boolean

    var unknownDisableReason: DisableReason?

    var unknownState: Boolean

    infix fun setOrUnknown(value: T?)

    fun setIfNotNull(value: T?)

    val valueNullOnUnknown: T?

    infix fun setUnknown(value: Boolean)
}
