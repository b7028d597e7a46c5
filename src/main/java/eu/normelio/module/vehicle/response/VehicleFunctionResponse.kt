package eu.normelio.module.vehicle.response

/** The outcome of a command sent to the car. */
enum class VehicleFunctionResponse {
    COMPLETED,
    IO_EXCEPTION,
    NO_CONNECTION,
    SERVER_ERROR,
}
