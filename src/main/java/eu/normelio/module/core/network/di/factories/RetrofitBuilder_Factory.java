package eu.normelio.module.core.network.di.factories;

import lt.a_2;

import okhttp3.OkHttpClient;

public final class RetrofitBuilder_Factory {
  private final a_2<OkHttpClient> okHttpClientProvider;

  public RetrofitBuilder_Factory(a_2<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The base URL comes in at call time, which is why this class is not an a_2. The OkHttpClient is
   * fetched from its provider on every call.
   */
  public RetrofitBuilder get(String baseUrl) {
    return newInstance(baseUrl, okHttpClientProvider.get());
  }

  public static RetrofitBuilder_Factory create(a_2<OkHttpClient> okHttpClientProvider) {
    return new RetrofitBuilder_Factory(okHttpClientProvider);
  }

  public static RetrofitBuilder newInstance(String baseUrl, OkHttpClient okHttpClient) {
    return new RetrofitBuilder(baseUrl, okHttpClient);
  }
}
