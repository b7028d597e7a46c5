/*
 * Property event pairing a model property with an operation update.
 */
package eu.normelio.module.myvehicle.model

data class OperationEvent<T>(
    val property: ModelProperty<T>,
    val update: OperationUpdate
) : PropertyEvent<T>()
