/*
 * Sealed update subtype for operation outcomes, such as success or failure.
 */
package eu.normelio.module.myvehicle.model

sealed class OperationResponse(
    info: Info? = null,
) : OperationUpdate(info)
