package app.profile

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** The chat user's profile screen, as far as the update-user completion reaches it: a message toast. */
open class UserProfileFragment : Fragment() {
    fun showMessage(@StringRes message: Int) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
