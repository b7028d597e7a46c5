/*
 * Maps a User to the JsonObject held in its json property.
 */
package app.channel

import app.channel.member.User
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal object InvitedUserSelector : Function1<User, JsonObject> {
    override operator fun invoke(user: User): JsonObject = user.json
}
