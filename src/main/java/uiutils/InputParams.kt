package uiutils

/** The input field of a chat UI kit input dialog: its hint, and [showKeyboard] whether it opens with the keyboard shown. */
class InputParams(@JvmField val hint: String?) {
    @JvmField
    var showKeyboard: Boolean = false
}
