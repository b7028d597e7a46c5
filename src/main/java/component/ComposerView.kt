package component

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The message composer: [messageInput] holds the text being written. Its clear button empties it,
 * unless [clearClickListener] is set, which then handles the tap instead.
 */
open class ComposerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var clearClickListener: OnClickListener? = null

    var messageInput: EditText? = EditText(context).also { addView(it) }
}
