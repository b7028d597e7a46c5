package eu.normelio.module.common.chat.di;

import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi;
import eu.normelio.module.core.network.di.factories.RetrofitFactory;

import lt.a_2;

public final class ChatModule_ProvideSendbirdApiFactory implements a_2<SendbirdApi> {
  private final a_2<RetrofitFactory> retrofitFactoryProvider;

  public ChatModule_ProvideSendbirdApiFactory(a_2<RetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public SendbirdApi get() {
    // A RetrofitFactory is taken from the provider on every get(), and nothing is cached here.
    return provideSendbirdApi(retrofitFactoryProvider.get());
  }

  public static ChatModule_ProvideSendbirdApiFactory create(
      a_2<RetrofitFactory> retrofitFactoryProvider) {
    return new ChatModule_ProvideSendbirdApiFactory(retrofitFactoryProvider);
  }

  /**
   * Static so callers that already hold a RetrofitFactory can skip the provider. The api from
   * ChatModule passes through aj.a_2.n before it is returned.
   */
  public static SendbirdApi provideSendbirdApi(RetrofitFactory retrofitFactory) {
    SendbirdApi api = ChatModule.INSTANCE.provideSendbirdApi(retrofitFactory);
    aj.a_2.n(api);
    return api;
  }
}
