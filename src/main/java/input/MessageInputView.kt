package input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import app.chat.binding.MessageInputBinding

/**
 * The chat UI kit's message input (the sb_view_message_input layout, [binding]): [inputEditText]
 * holds the text being written, [inputMode] says whether it writes a new message or edits one that
 * was sent.
 */
open class MessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Mode { DEFAULT, EDIT }

    val binding: MessageInputBinding = MessageInputBinding.inflate(LayoutInflater.from(context), this)

    val inputEditText: EditText
        get() = binding.etInputText

    var inputMode: Mode = Mode.DEFAULT
}
