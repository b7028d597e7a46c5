/*
 * Maps any vehicle status to success and a throwable to failure with its message.
 */
package eu.normelio.module.myvehicle.model

import vehicle.VehicleStatus2

fun VehicleStatus2.toOperationResponse(): OperationResponse = OperationSuccess()

fun Throwable.toOperationResponse(): OperationResponse =
    OperationFailed(this.localizedMessage)
