package app.channel

import app.channel.member.User
import collection.BaseCollection

/**
 * Picks the collections that belong to a user other than [user].
 */
internal class OtherUserCollectionFilter(private val user: User) : (BaseCollection) -> Boolean {
    override fun invoke(collection: BaseCollection): Boolean = collection.userId != user.userId
}
