package themes

import android.content.Context
import android.view.ContextThemeWrapper

/** A context that shows the chat UI kit's views in one theme. */
class ThemedContext(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)
