package vehicle.status

import vehicle.LockStatus

/**
 * The car's lock state as a key data source reports it, with the raw status word it came with.
 * A null lockStatus means no state has been read yet.
 */
data class VehicleStatus(val lockStatus: LockStatus?, val statusCode: Int)
