package chat.init

import app.channel.broadcast.ResultItemHandler
import error.SendbirdException

/**
 * Always fails the handler with code 800111 and a message that the configuration is only for UIKit
 * users.
 */
private object UikitOnlyConfigurationAction : (ResultItemHandler) -> Unit {
    override fun invoke(it: ResultItemHandler) = it.onResult(null, SendbirdException("This configuration is only supported to UIKit users.", 800111))
}
