package uiutils

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import themes.ThemedContext

/** Contexts for the chat UI kit's components. */
object ContextHelper {

    /**
     * A context in the style that [attr] names in theme [themeResId] (the component's own style),
     * or in the theme itself when the theme does not name one.
     */
    @JvmStatic
    fun themedContext(context: Context?, themeResId: Int, attr: Int): ThemedContext {
        val base = context!!
        val value = TypedValue()
        val resolved = ContextThemeWrapper(base, themeResId).theme.resolveAttribute(attr, value, true)
        return ThemedContext(base, if (resolved && value.resourceId != 0) value.resourceId else themeResId)
    }
}
