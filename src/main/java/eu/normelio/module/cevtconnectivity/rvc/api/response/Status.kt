/*
 * Lists the outcomes a command acknowledgement can report. resolveVehicleFunctionResponse maps
 * each one to a VehicleFunctionResponse.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.response

enum class Status {
    COMMAND_RECEIVED,       // Success
    COMMAND_FAILED,
    LAST_COMMAND_NOT_EXECUTED,
    TSP_INTERNAL_ERROR,     // Server error
    TSP_AUTH_ERROR,
    TSP_UNKNOWN_ERROR,
    TSP_CONNECTION_ERROR,   // No connection
}
