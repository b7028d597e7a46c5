package toast

import android.content.Context
import android.widget.Toast

/** The chat UI kit's toasts. */
object ToastUtils {
    /** Shows the string [messageRes] as a short error toast. */
    @JvmStatic
    fun showError(messageRes: Int, context: Context) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
