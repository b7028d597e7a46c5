/*
 * Event carrying a value that was added to a ListProperty.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.model.property.ListProperty

data class ValueAddedListEvent<T>(val property: ListProperty<T>, val value: T) : PropertyEvent<T>()
