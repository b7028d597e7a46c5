package com.sendbird.uikit

import app.channel.broadcast.UserCallback
import app.channel.member.User
import app.task2.MainThreadTask
import chat.init.ConnectionHelper
import error.SendbirdException
import java.util.concurrent.CountDownLatch
import uikit.UiKitHandler

/**
 * One UI kit task against the chat SDK, run off the main thread (app.task2.TaskExecutor): CONNECT
 * connects as the user of SendbirdUIKit.connectParams with its session token and waits for the
 * answer. The result reaches [callback] through [handler].
 */
class UIKitConnectTask(
    private val type: SendbirdUIKit.TaskType,
    private val handler: UiKitHandler,
    private val callback: (User?, SendbirdException?) -> Unit,
) : MainThreadTask<User?>() {

    override fun compute(): User? {
        val params = SendbirdUIKit.connectParams ?: throw SendbirdException("The chat UI kit has not been initialised.", 800100)
        // CONNECT is the only task.
        val latch = CountDownLatch(1)
        var connected: User? = null
        var error: SendbirdException? = null
        ConnectionHelper.connect(params.userInfo.userId, params.accessToken, object : UserCallback {
            override fun onResult(user: User?, e: SendbirdException?) {
                connected = user
                error = e
                latch.countDown()
            }
        })
        latch.await()
        error?.let { throw it }
        return connected
    }

    override fun deliver(value: User?, err: SendbirdException?) {
        handler.execute { callback(value, err) }
    }
}
