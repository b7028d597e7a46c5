/*
 * Holds a rectangle's four edges, named by compass direction, as doubles.
 */
package eu.normelio.model.connectivity.carsharing

data class BoundingBox(
    val north: Double,
    val west: Double,
    val south: Double,
    val east: Double,
)
