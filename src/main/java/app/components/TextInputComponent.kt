package app.components

/** A screen part with a text field and the button that acts on what was typed. */
open class TextInputComponent : ButtonComponent()
