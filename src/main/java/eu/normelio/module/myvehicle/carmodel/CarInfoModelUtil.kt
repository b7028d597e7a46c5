package eu.normelio.module.myvehicle.carmodel

/**
 *  extension function to get the engine type
 */
fun String?.getEngineType() = EngineType.values.find { this.equals(it.displayName, ignoreCase = true) }

/**
 * extension function to resolve the car type
 */
fun String?.resolveCarType(): Pair<EngineType?, CarType?> {
    // Matches displayName ignoring case. A null or unmatched string gives a null engine type.
    val engineType = getEngineType()
    // Only PHEV and HEV map to a car type. Every other case, including a null engine type, gives
    // UNKNOWN.
    return engineType to when (engineType) {
        EngineType.PHEV -> CarType.PHEV
        EngineType.HEV -> CarType.HEV
        else -> CarType.UNKNOWN
    }
}
