package eu.normelio.module.common.chat;

import android.content.Context;

import lt.a_2;

public final class ChatManager_Factory implements a_2 {
    private final a_2<Context> contextProvider;

    public ChatManager_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ChatManager_Factory create(a_2<Context> contextProvider) {
        return new ChatManager_Factory(contextProvider);
    }

    public static ChatManager newInstance(Context context) {
        return new ChatManager(context);
    }

    /**
     * Calls contextProvider.get() and builds a new ChatManager on every call. Nothing is cached
     * here.
     */
    @Override
    public ChatManager get() {
        return newInstance(this.contextProvider.get());
    }
}
