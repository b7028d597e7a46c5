/*
 * Event reporting a failed ModelProperty together with a title to show.
 */
package eu.normelio.module.myvehicle.model

data class ValueErrorEvent<T>(
    val property: ModelProperty<T>,
    val title: CharSequence
) : PropertyEvent<T>()
