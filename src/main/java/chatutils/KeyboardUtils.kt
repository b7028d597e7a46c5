package chatutils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The chat UI kit's soft keyboard helper. */
object KeyboardUtils {
    /** Hides the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
