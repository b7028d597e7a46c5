/*
 * Event carrying a value that was removed from a ListProperty.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.model.property.ListProperty

data class ValueRemovedListEvent<T>(val property: ListProperty<T>, val value: T) : PropertyEvent<T>()
