/*
 * Dagger factory that builds a new ChatManager on each get call, reading the Context from the
 * injected provider at that moment rather than at construction. newInstance lets a caller build
 * one directly from a Context without a provider.
 */
package eu.normelio.module.common.chat;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatManager_Factory implements Factory<ChatManager> {
    private final Provider<Context> contextProvider;

    public ChatManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ChatManager_Factory create(Provider<Context> contextProvider) {
        return new ChatManager_Factory(contextProvider);
    }

    public static ChatManager newInstance(Context context) {
        return new ChatManager(context);
    }

    @Override
    public ChatManager get() {
        return newInstance(this.contextProvider.get());
    }
}
