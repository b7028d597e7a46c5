/*
 * Callback receiving a nullable User together with a nullable SendbirdException.
 */
package app.channel.broadcast

import app.channel.member.User
import error.SendbirdException

interface UserCallback {
    fun onResult(user: User?, e: SendbirdException?)
}
