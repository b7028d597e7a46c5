package vehicle

/** The car's status as read over Bluetooth: the same fields as [VehicleStatus]. */
typealias VehicleStatus2 = VehicleStatus
