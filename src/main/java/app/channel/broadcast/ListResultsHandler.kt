/*
 * Two callbacks: a nullable BaseMessage2 list, or a nullable untyped ArrayList, each with an
 * exception.
 */
package app.channel.broadcast

import error.SendbirdException
import message.BaseMessage2

interface ListResultsHandler {
    fun onResult(user: List<BaseMessage2>?, e: SendbirdException?)
    fun onListResult(context: ArrayList<*>?, e: SendbirdException?)
}
