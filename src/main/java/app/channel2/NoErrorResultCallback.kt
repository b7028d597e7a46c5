/*
 * Completes the given CompletionNotifier with no exception, passing null to onComplete.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier

internal val NoErrorResultCallback = { callback: CompletionNotifier ->
    callback.onComplete(null)
}
