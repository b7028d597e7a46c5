package chatfragments

import app.channel.broadcast.CompletionNotifier
import error.SendbirdException
import log.Logger

/** The answer to the register-operator screen's request: done, the screen closes; a failure is logged and the screen stays. */
class RegisterOperatorResultHandler(private val fragment: RegisterOperatorFragment) : CompletionNotifier {
    override fun onComplete(e: SendbirdException?) {
        if (e != null) {
            Logger.e(e, "register operators failed")
            return
        }
        fragment.activity?.finish()
    }
}
