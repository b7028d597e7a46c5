/*
 * Adapts the single callback method of interface h0_2 to ChatManager.onRegisterPushTokenResult,
 * handing over both stored Function0 callbacks together with the received result and exception.
 */
package eu.normelio.module.common.chat;

import kotlin.jvm.functions.Function0;

import push.a_2;
import error.e_2;
import app.channel.broadcast.h0_2;

public final class ChatManagerCallback
implements h0_2 {
    /**
     * Both functions are passed on unchanged at every call to a; this class never invokes them
     * itself.
     */
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public ChatManagerCallback(Function0 firstCallback, Function0 secondCallback) {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final void a(a_2 sendResult, e_2 sendbirdException) {
        ChatManager.onRegisterPushTokenResult(this.firstCallback, this.secondCallback, sendResult, sendbirdException);
    }
}
