package dialogs

/**
 * One row of a chat UI kit list dialog: its label, a string resource that is also the row's key,
 * and an optional icon.
 */
class DialogListItem @JvmOverloads constructor(val key: Int, val icon: Int? = null)
