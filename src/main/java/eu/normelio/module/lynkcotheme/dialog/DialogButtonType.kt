/*
 * Chooses the background drawable that DialogButton.type applies.
 */
package eu.normelio.module.lynkcotheme.dialog

enum class DialogButtonType {
    MAIN,
    SECONDARY
}
