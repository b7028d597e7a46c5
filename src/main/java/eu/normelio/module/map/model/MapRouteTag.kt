/*
 * Segment position labels; MapRoute stores the value string, not the enum.
 */
package eu.normelio.module.map.model

enum class MapRouteTag(val value: String) {
    START("start"), MID("mid"), END("end")
}
