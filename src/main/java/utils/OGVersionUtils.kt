package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard helper of the chat screens. */
object OGVersionUtils {
    /** Focuses [view] and brings up the soft keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, 0)
    }
}
