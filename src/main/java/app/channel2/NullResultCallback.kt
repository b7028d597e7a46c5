/*
 * Calls the given notifier's onComplete with null, so no exception is passed.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

internal val NullResultCallback = { callback: CompletionNotifier ->
    callback.onComplete(null)
}
