/*
 * Sealed base for property events; covariant in the property value type.
 */
package eu.normelio.module.myvehicle.model

sealed class PropertyEvent<out T>
