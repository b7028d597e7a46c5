/*
 * Timer task that, once fired, moves its work back onto the views' threads: it focuses the inner
 * edit text and then sets input handling to match the SSN charset held by the fragment's view
 * model.
 */
package mypages

import android.text.method.DigitsKeyListener
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditSsnViewModel
import java.util.TimerTask

class DelayedEditTextUpdate(
    private val editText: NormeLioEditText,
    private val viewModel: EditSsnFragment
) : TimerTask() {
    override fun run() {
        // run executes on the timer's background thread, so both view changes are posted to the
        // views' message queues instead of being made directly.
        val editTextView = editText.getEditText()
        // If the wrapper returns no inner edit text, the focus request is skipped but the input
        // settings are still applied.
        editTextView?.post {
            editTextView.requestFocus()
        }
        editText.post {
            val ssnType = viewModel.editSsnViewModel.ssnType
            // Charsets other than these two keep whatever input settings the field already has.
            when (ssnType) {
                EditSsnViewModel.SsnCharset.ALL_CAPS -> {
                    editText.setEditTextInputType(0x1001)
                }
                EditSsnViewModel.SsnCharset.NUMERIC -> {
                    val inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_SIGNED or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // Only digits and the hyphen character are accepted as typed input.
                    val digitsKeyListener = DigitsKeyListener.getInstance("0123456789-")
                    editText.setEditTextKeyListener(digitsKeyListener)
                    editText.setEditTextRawInputType(inputType)
                }
                else -> {}
            }
        }
    }

}
