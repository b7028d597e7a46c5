/*
 * Single-method factory that produces a received command and may throw ChatException.
 */
package app.command

import error.ChatException

internal fun interface EventFactory {
    @Throws(ChatException::class)
    fun create(): ReceiveSBCommand
}
