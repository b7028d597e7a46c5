/*
 * Progress update for a begun operation; not an outcome response.
 */
package eu.normelio.module.myvehicle.model

class OperationStarted(
    info: Info? = null
) : OperationUpdate(info)
