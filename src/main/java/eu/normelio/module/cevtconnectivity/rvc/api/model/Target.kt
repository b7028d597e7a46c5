/*
 * Openings for lock requests; allValues lists all five in order.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

enum class Target {
    TRUNK,
    HOOD,
    TANK_FLAG,
    BACK_CHARGE_LID,
    FRONT_CHARGE_LID;

    companion object {
        val allValues = values().toList()
    }
}
