package views

import android.content.Context
import android.widget.FrameLayout

/** The chat UI kit's view of a link preview inside a message. */
class LinkView(context: Context) : FrameLayout(context)
