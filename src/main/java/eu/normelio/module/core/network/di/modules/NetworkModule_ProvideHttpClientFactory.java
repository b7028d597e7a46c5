/*
 * Supplies an OkHttpClient. get() fetches an HttpLoggingInterceptor and a NetworkContainer from
 * their providers and hands both to the static provideHttpClient, which delegates to
 * NetworkModule.INSTANCE. Because it implements dagger.internal.Provider<OkHttpClient>, it fits
 * the type RetrofitBuilder_Factory expects, and that factory asks its provider for a client on
 * every get(baseUrl).
 */
package eu.normelio.module.core.network.di.modules;

import eu.normelio.module.core.network.containers.NetworkContainer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<NetworkContainer> networkContainerProvider;

  public NetworkModule_ProvideHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkContainer> networkContainerProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkContainerProvider = networkContainerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is resolved before the container provider, matching the argument
    // order of provideHttpClient. Nothing is cached here, so every get() goes back to
    // NetworkModule for a client.
    return provideHttpClient(httpLoggingInterceptorProvider.get(), networkContainerProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkContainer> networkContainerProvider) {
    return new NetworkModule_ProvideHttpClientFactory(httpLoggingInterceptorProvider, networkContainerProvider);
  }

  /**
   * Static entry point for callers that hold both dependencies directly. The client from
   * NetworkModule passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static OkHttpClient provideHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
      NetworkContainer networkContainer) {
    OkHttpClient client = NetworkModule.INSTANCE.provideHttpClient(httpLoggingInterceptor, networkContainer);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
