/*
 * Delivers a nullable User and an exception; its shape matches UserCallback, but the two types
 * differ.
 */
package app.channel.broadcast

import app.channel.member.User
import error.SendbirdException

interface UserResultHandler {
    fun onResult(user: User?, e: SendbirdException?)
}
