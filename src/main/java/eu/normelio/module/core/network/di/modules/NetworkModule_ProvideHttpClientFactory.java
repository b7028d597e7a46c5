package eu.normelio.module.core.network.di.modules;

import eu.normelio.module.core.network.containers.NetworkContainer;

import lt.a_2;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements a_2<OkHttpClient> {
  private final a_2<sx.a_2> httpLoggingInterceptorProvider;

  private final a_2<NetworkContainer> networkContainerProvider;

  public NetworkModule_ProvideHttpClientFactory(
      a_2<sx.a_2> httpLoggingInterceptorProvider,
      a_2<NetworkContainer> networkContainerProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkContainerProvider = networkContainerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are resolved on every get(), so this factory caches no OkHttpClient. The
    // order is the interceptor first, then the network container.
    return provideHttpClient(httpLoggingInterceptorProvider.get(), networkContainerProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      a_2<sx.a_2> httpLoggingInterceptorProvider,
      a_2<NetworkContainer> networkContainerProvider) {
    return new NetworkModule_ProvideHttpClientFactory(httpLoggingInterceptorProvider, networkContainerProvider);
  }

  /**
   * Static entry point for callers that hold both dependencies directly. The client from
   * NetworkModule passes through aj.a_2.n before it is returned.
   */
  public static OkHttpClient provideHttpClient(sx.a_2 httpLoggingInterceptor,
      NetworkContainer networkContainer) {
    OkHttpClient client = NetworkModule.INSTANCE.provideHttpClient(httpLoggingInterceptor, networkContainer);
    aj.a_2.n(client);
    return client;
  }
}
