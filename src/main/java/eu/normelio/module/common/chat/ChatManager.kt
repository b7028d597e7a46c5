/*
 * Starts the Sendbird chat SDK for one user and registers that user's push token. connect gives
 * the SDK a ConnectParams object whose init listener queues a UI kit connect task after a
 * successful init. The caller's success callback therefore runs only after both init and connect
 * succeed, and its failure callback runs if either one fails. registerPushToken only works after
 * that init: it either stores the token as pending or registers it on its own background thread.
 * Outcomes are reported only through the optional callbacks, which do nothing by default.
 */
package eu.normelio.module.common.chat

import adapter.ConnectParams
import android.content.Context
import chat.init.ConnectionHelper
import chat.PushResultHandler
import com.sendbird.uikit.UIKitConnectTask
import com.sendbird.uikit.SendbirdUIKit
import config.ConfigRepository
import error.SendbirdException
import java.util.concurrent.ExecutorService
import logging.Logger
import push.PushProvider
import push.SendResult
import session.RegisterPushTokenTask
import app.channel.broadcast.InitListener
import app.task2.TaskExecutor
import threading.NamedExecutors
import uikit.UiKitHandler
import user.UserInfo
import app.util2.AppUtils

private const val CHAT_TAG = "P2PChat"

class ChatManager(val context: Context) {
    
    fun connect(
        appId: String,
        accessToken: String,
        userId: String,
        nickname: String,
        profileUrl: String,
        successCallback: () -> Unit = {},
        failureCallback: () -> Unit = {}
    ) {
        // Once the SDK is initialized, later calls return here without calling either callback, so
        // a second connect for another user has no effect.
        if (ConnectionHelper.isInitialized()) return
        // Keeps this call's arguments behind the getters that the SDK reads.
        val params = object: ConnectParams {
            override fun getAppId() = appId

            override fun getAccessToken() = accessToken

            override fun getInitResultHandler(): InitListener {
                return object: InitListener {
                    override fun onInitFailed(e: SendbirdException) {
                        Logger.tag(CHAT_TAG)
                        Logger.log("Sendbird SDK onInitFailed: $e")
                        failureCallback()
                    }

                    override fun onInitSucceed() {
                        Logger.tag(CHAT_TAG)
                        Logger.log("Sendbird SDK onInitSucceed")
                        // A successful init is followed by a queued CONNECT task, and that task
                        // picks the callback: a non-null error calls failureCallback and a null
                        // error calls successCallback.
                        TaskExecutor.submitTask(UIKitConnectTask(SendbirdUIKit.TaskType.CONNECT, UiKitHandler(0)) { _, e ->
                            if (e != null) {
                                Logger.tag(CHAT_TAG)
                                Logger.log("Sendbird SDK connect failed")
                                failureCallback()
                            } else {
                                Logger.tag(CHAT_TAG)
                                Logger.log("Sendbird SDK connect succeeded")
                                successCallback()
                            }
                        })
                    }

                    /**
                     * The start of a migration is only logged, and no callback runs.
                     */
                    override fun onMigrationStarted() {
                        Logger.tag(CHAT_TAG)
                        Logger.log("Sendbird SDK onMigrationStarted")
                    }
                }
            }

            override fun getUserInfo(): UserInfo = object: UserInfo {
                override fun getNickname() = nickname

                override fun getProfileUrl() = profileUrl

                override fun getUserId() = userId
            }

        }
        // Init runs under the SendbirdUIKit class lock, so it never overlaps another block locked on
        // that class.
        synchronized(SendbirdUIKit::class.java) {
            SendbirdUIKit.init(UiKitHandler(0), params, ConfigRepository(context, params.getAppId()), context)
        }
        // The dark theme is set after init is requested, outside the lock, on every call that gets
        // past the guard.
        SendbirdUIKit.defaultThemeMode = SendbirdUIKit.ThemeMode.Dark
    }

    fun registerPushToken(
        token: String,
        successCallback: () -> Unit = {},
        failureCallback: () -> Unit = {}
    ) {
        // Before init this returns without calling either callback, so the caller gets no sign
        // that the token was not registered.
        if (!ConnectionHelper.isInitialized()) return
        // Only the error decides which callback runs, so any result with a null error, including
        // PENDING, counts as success.
        val handler = PushResultHandler { _, e ->
            if (e != null) {
                Logger.tag(CHAT_TAG)
                Logger.log("Register push token on Sendbird failed: $e")
                failureCallback()
            } else {
                Logger.tag(CHAT_TAG)
                Logger.log("Register push token on Sendbird succeeded")
                successCallback()
            }
        }
        val registration = ConnectionHelper.getChatMain(true).pushManager
        val currentUser = registration.chatContext.currentUser
        val tokenStore = registration.tokenStore
        // Example: a call made while no user is current ends in successCallback, because the
        // PENDING result comes with a null error.
        if (currentUser == null) {
            // Without a current user the token is stored and reported as pending.
            tokenStore.pendingToken = token
            handler.onResult(SendResult.PENDING, null)
        } else {
            // Each registration gets its own single-thread executor, so it never waits behind
            // another call's task.
            val service: ExecutorService = NamedExecutors.newSingleThreadExecutor(
                "pm_rPT",
                "newSingleThreadExecutor(\u2026actory(threadNamePrefix))"
            )
            AppUtils.submit(service, RegisterPushTokenTask(tokenStore, PushProvider.GCM, token, handler, currentUser))
            // shutdown still lets the submitted registration task finish but refuses new work, so
            // the thread can end once the task is done.
            service.shutdown()
        }
    }
}
