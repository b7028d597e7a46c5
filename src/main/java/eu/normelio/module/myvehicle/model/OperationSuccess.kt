/*
 * Successful outcome response; the info argument may be left null.
 */
package eu.normelio.module.myvehicle.model

class OperationSuccess(
    info: Info? = null
) : OperationResponse(info)
