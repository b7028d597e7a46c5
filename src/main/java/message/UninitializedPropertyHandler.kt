/*
 * Reports an UnsupportedException to a completion listener, and its message embeds the string form
 * of the given BaseMessage.
 */
package message

import app.channel.broadcast.CompletionNotifier
import error.UnsupportedException

private class UninitializedPropertyHandler(private val propertyName: BaseMessage) : (CompletionNotifier) -> Unit {

    override fun invoke(it: CompletionNotifier) {
        it.onComplete(UnsupportedException("lateinit properties are not initialized.($propertyName)"))
    }
}
