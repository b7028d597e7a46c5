package eu.normelio.module.common.chat

import app.channel.member.User
import error.SendbirdException

/**
 * Hands a chat connect result to the two callbacks ChatManager.connect takes: the failure callback
 * when an error came back, the success callback otherwise.
 */
internal object ChatManagerInitResultHandler {
    fun onInitSucceedResult(successCallback: () -> Unit, failureCallback: () -> Unit, user: User?, e: SendbirdException?) {
        if (e != null) {
            failureCallback()
        } else {
            successCallback()
        }
    }
}
