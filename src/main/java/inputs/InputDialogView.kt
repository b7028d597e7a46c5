package inputs

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.normelio.prod.normelio_app_android.R

/**
 * The chat UI kit's message input shown in a dialog: a text field with a send and a cancel button
 * (both children of this view, so a button's listener finds the text through its parent).
 */
class InputDialogView(context: Context) : LinearLayout(context) {

    @JvmField
    val editText = EditText(context)
    private val sendButton = Button(context).apply { setText(android.R.string.ok) }
    private val cancelButton = Button(context).apply { setText(R.string.sb_text_button_cancel) }

    init {
        orientation = VERTICAL
        addView(editText)
        addView(sendButton)
        addView(cancelButton)
    }

    val text: CharSequence get() = editText.text

    fun setOnSendButtonClickListener(listener: View.OnClickListener?) {
        sendButton.setOnClickListener(listener)
    }

    fun setOnCancelButtonClickListener(listener: View.OnClickListener?) {
        cancelButton.setOnClickListener(listener)
    }
}
