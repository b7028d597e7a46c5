/*
 * Dagger factory for ChatRepository: create wraps a SendbirdApi provider, and each get asks that
 * provider for an api and builds a new repository with it, so this class keeps no instance between
 * calls. newInstance skips the provider for callers that already hold a SendbirdApi.
 */
package eu.normelio.module.common.chat.data.repository;

import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
    private final Provider<SendbirdApi> sendbirdApiProvider;

    public ChatRepository_Factory(Provider<SendbirdApi> sendbirdApiProvider) {
        this.sendbirdApiProvider = sendbirdApiProvider;
    }

    public static ChatRepository_Factory create(Provider<SendbirdApi> sendbirdApiProvider) {
        return new ChatRepository_Factory(sendbirdApiProvider);
    }

    public static ChatRepository newInstance(SendbirdApi sendbirdApi) {
        return new ChatRepository(sendbirdApi);
    }

    @Override
    public ChatRepository get() {
        return newInstance(this.sendbirdApiProvider.get());
    }
}
