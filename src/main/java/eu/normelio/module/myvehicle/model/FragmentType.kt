/*
 * Lists the fragment kinds; only EMPTY and SHORTCUTS_EMPTY set empty to true.
 */
package eu.normelio.module.myvehicle.model

enum class FragmentType(val empty: Boolean = false) {
    EMPTY(true),
    SHORTCUTS_EMPTY(true),
    MAIN,
    DOORS_AND_WINDOWS,
    DELEGATED_DRIVERS,
    FUEL_AND_BATTERY,
    CLIMATE,
    CAR_INFO,
    WARNINGS,
    CAR_SOFTWARE,
    DESCRIPTION,
    CAR_SHARING,
    GO_BACK,
    WEB_VIEW,
    SHORTCUTS
}
