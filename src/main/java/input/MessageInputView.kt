package input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The chat UI kit's message input: [inputEditText] holds the text being written, [inputMode] says
 * whether it writes a new message or edits one that was sent.
 */
open class MessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    enum class Mode { DEFAULT, EDIT }

    val inputEditText: EditText = EditText(context).also { addView(it) }

    var inputMode: Mode = Mode.DEFAULT
}
