package listeners

/** Told the ids of the users picked on a user selection screen once the user confirms them. */
fun interface UserSelectionCompleteListener {
    fun onUserSelectionCompleted(selectedUserIds: List<String>)
}
