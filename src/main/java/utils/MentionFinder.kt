package utils

import android.widget.EditText

/** Finds where the mention being typed in a message input starts. */
object MentionFinder {
    /**
     * The index of the [trigger] that starts the mention ending at [cursor], or -1. The trigger
     * counts only at the text's start or right after [delimiter], and the typed query after it may
     * not hold the delimiter.
     */
    @JvmStatic
    fun findMentionStart(editText: EditText, trigger: String, delimiter: String, cursor: Int): Int {
        val text = editText.text?.toString() ?: return -1
        if (cursor < 0 || cursor > text.length) return -1
        val start = text.lastIndexOf(trigger, cursor - 1)
        if (start < 0) return -1
        val query = text.substring(start + trigger.length, cursor)
        if (delimiter.isNotEmpty() && query.contains(delimiter)) return -1
        if (start == 0 || text.substring(0, start).endsWith(delimiter)) return start
        return -1
    }
}
