package listeners

/** Told the ids of the users picked so far each time a user is picked or unpicked ([isSelected]). */
fun interface UserSelectChangedListener {
    fun onUserSelectChanged(selectedUserIds: ArrayList<String>, isSelected: Boolean)
}
