/*
 * Pairs a connection state with optional vehicle status detail, which may be null.
 */
package vehicle.key

import vehicle.VehicleStatus2

class ConnectionStatus (
    val state: ConnectionState,
    val detail: VehicleStatus2?
)
