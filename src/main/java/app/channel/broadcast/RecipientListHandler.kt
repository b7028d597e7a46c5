package app.channel.broadcast

import app.channel.member.User
import error.SendbirdException

interface RecipientListHandler {
    /**
     * The list itself is non-null, but individual users may be null.
     */
    fun onResult(text: List<User?>, errno: SendbirdException?)
}
