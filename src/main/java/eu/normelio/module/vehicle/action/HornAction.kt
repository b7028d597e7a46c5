/*
 * Single-value set of horn actions; HONK is the only choice offered.
 */
package eu.normelio.module.vehicle.action

enum class HornAction {
    HONK,
}
