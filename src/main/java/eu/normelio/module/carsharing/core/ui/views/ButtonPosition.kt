/*
 * Chooses which text row of a ButtonListTile the button lines up with.
 */
package eu.normelio.module.carsharing.core.ui.views

enum class ButtonPosition {
    SUBTITLE,
    TITLE
}
