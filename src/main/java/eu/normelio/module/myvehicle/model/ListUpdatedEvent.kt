/*
 * PropertyEvent carrying an updated list, which may itself be null.
 */
package eu.normelio.module.myvehicle.model

data class ListUpdatedEvent<T>(
    val value: List<T>?
) : PropertyEvent<T>()
