package eu.normelio.module.core.network.di.factories;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitBuilder_Factory {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitBuilder_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The base URL comes in at call time, which is why this class is not a Provider. The OkHttpClient is
   * fetched from its provider on every call.
   */
  public RetrofitBuilder get(String baseUrl) {
    return newInstance(baseUrl, okHttpClientProvider.get());
  }

  public static RetrofitBuilder_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitBuilder_Factory(okHttpClientProvider);
  }

  public static RetrofitBuilder newInstance(String baseUrl, OkHttpClient okHttpClient) {
    return new RetrofitBuilder(baseUrl, okHttpClient);
  }
}
