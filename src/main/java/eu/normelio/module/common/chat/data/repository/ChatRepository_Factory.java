package eu.normelio.module.common.chat.data.repository;

import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi;

import lt.a_2;

/**
 * Builds a ChatRepository from the SendbirdApi that sendbirdApiProvider supplies.
 */
public final class ChatRepository_Factory implements a_2 {
    private final a_2<SendbirdApi> sendbirdApiProvider;

    public ChatRepository_Factory(a_2<SendbirdApi> sendbirdApiProvider) {
        this.sendbirdApiProvider = sendbirdApiProvider;
    }

    public static ChatRepository_Factory create(a_2<SendbirdApi> sendbirdApiProvider) {
        return new ChatRepository_Factory(sendbirdApiProvider);
    }

    public static ChatRepository newInstance(SendbirdApi sendbirdApi) {
        return new ChatRepository(sendbirdApi);
    }

    /**
     * Each call asks the provider again and returns a new ChatRepository. No instance is kept.
     */
    @Override
    public ChatRepository get() {
        return newInstance(this.sendbirdApiProvider.get());
    }
}
