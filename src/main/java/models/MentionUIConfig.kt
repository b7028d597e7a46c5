package models

import androidx.annotation.ColorInt

/** How a mention looks in the text: its text colour and, when set, its background colour. */
class MentionUIConfig(
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null
)
