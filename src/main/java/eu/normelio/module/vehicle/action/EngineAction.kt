/*
 * Fixed set of engine actions, limited to the START and TURN_OFF values.
 */
package eu.normelio.module.vehicle.action

enum class EngineAction {
    START,
    TURN_OFF,
}
