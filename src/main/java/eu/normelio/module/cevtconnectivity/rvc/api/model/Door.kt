/*
 * Door positions; unannotated, so Moshi serializes them under constant names.
 */
package eu.normelio.module.cevtconnectivity.rvc.api.model

enum class Door {
    FRONT_LEFT, FRONT_RIGHT, BACK_LEFT, BACK_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, ALL_DOORS
}
