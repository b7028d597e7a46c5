/*
 * Event pairing a ModelProperty with a value of its type.
 */
package eu.normelio.module.myvehicle.model

data class ValueEvent<T>(val property: ModelProperty<T>, val value: T) : PropertyEvent<T>()
