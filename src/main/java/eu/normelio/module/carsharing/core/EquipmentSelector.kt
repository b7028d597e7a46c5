/*
 * Picks which control CarEquipmentAdapter shows on each row.
 */
package eu.normelio.module.carsharing.core

enum class EquipmentSelector {
    CheckBox, Slider
}
