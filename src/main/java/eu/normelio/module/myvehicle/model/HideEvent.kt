/*
 * PropertyEvent carrying a ModelProperty and whether to hide it.
 */
package eu.normelio.module.myvehicle.model

data class HideEvent<T>(
    val property: ModelProperty<T>,
    val hide: Boolean
) : PropertyEvent<T>()
