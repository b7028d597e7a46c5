/*
 * Sealed root of operation progress reports, with mutable nullable info.
 */
package eu.normelio.module.myvehicle.model

sealed class OperationUpdate(var info: Info? = null)
