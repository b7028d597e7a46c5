/*
 * Builds a SendbirdApi from a RetrofitFactory. get() takes a RetrofitFactory from the injected
 * provider and passes it to the static provideSendbirdApi, which delegates to ChatModule.INSTANCE.
 * Unlike the argument-free factories, create() returns a new object on each call because each one
 * holds its own provider.
 */
package eu.normelio.module.common.chat.di;

import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi;
import eu.normelio.module.core.network.di.factories.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatModule_ProvideSendbirdApiFactory implements Factory<SendbirdApi> {
  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public ChatModule_ProvideSendbirdApiFactory(Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public SendbirdApi get() {
    // The provider is read here rather than in the constructor, so the RetrofitFactory is resolved
    // only when a SendbirdApi is requested, and again on every get().
    return provideSendbirdApi(retrofitFactoryProvider.get());
  }

  public static ChatModule_ProvideSendbirdApiFactory create(
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new ChatModule_ProvideSendbirdApiFactory(retrofitFactoryProvider);
  }

  /**
   * Static so callers that already hold a RetrofitFactory can skip the provider. The api from
   * ChatModule passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SendbirdApi provideSendbirdApi(RetrofitFactory retrofitFactory) {
    SendbirdApi api = ChatModule.INSTANCE.provideSendbirdApi(retrofitFactory);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
