/*
 * An event carrying a property, whether it is now disabled, and an optional displayable reason.
 */
package eu.normelio.module.myvehicle.model

data class DisabledEvent<T>(
    val property: ModelProperty<T>,
    val disabled: Boolean,
    val reason: CharSequence? = null,
) : PropertyEvent<T>()
