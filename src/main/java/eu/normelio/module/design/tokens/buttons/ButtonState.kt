/*
 * Three button states; toButtonColors treats only LOADING specially.
 */
package eu.normelio.module.design.tokens.buttons

enum class ButtonState {
    ENABLED,
    DISABLED,
    LOADING,
}
