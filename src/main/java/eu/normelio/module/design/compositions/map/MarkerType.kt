/*
 * Kinds of marker LynkMap can draw; toResources picks each kind's drawables.
 */
package eu.normelio.module.design.compositions.map

enum class MarkerType {
    USER, WORKSHOP_LOCATOR
}
