package app.channel.broadcast

import app.channel.member.User
import error.SendbirdException

interface RecipientListHandler {
    /**
     * The list is null when the query failed; individual users may be null.
     */
    fun onResult(text: List<User?>?, errno: SendbirdException?)
}
