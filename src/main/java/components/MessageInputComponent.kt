package components

import android.widget.EditText
import input.MessageInputView
import listeners.TextChangeListener

/** The message input part of a channel screen: [inputView] once it was created, null before. */
open class MessageInputComponent {
    var inputView: MessageInputView? = null

    /** Told each change of the text in the input. */
    var textChangeListener: TextChangeListener? = null

    /** The field the message is written in, when the input view exists. */
    fun editText(): EditText? = inputView?.inputEditText

    /** Switches the input between writing a new message and editing one; without an input view nothing changes. */
    fun requestInputMode(mode: MessageInputView.Mode) {
        inputView?.inputMode = mode
    }
}
