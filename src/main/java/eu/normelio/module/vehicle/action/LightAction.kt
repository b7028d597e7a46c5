/*
 * Single-value set of light actions; FLASH is the only choice offered.
 */
package eu.normelio.module.vehicle.action

enum class LightAction {
    FLASH,
}
