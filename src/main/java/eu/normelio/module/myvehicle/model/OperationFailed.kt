/*
 * Failure response whose logMsg joins the non-null info title, reason and log, comma-separated.
 */
package eu.normelio.module.myvehicle.model

class OperationFailed(
    var reason: String? = null,
    var log: String? = null,
    info: Info? = null
) : OperationResponse(info) {

    fun logMsg() = listOfNotNull(
        info?.title,
        reason,
        log
    ).joinToString()

}
