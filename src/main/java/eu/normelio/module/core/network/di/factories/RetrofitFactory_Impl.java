package eu.normelio.module.core.network.di.factories;

import hr.b_2;

import lt.a_2;

public final class RetrofitFactory_Impl implements RetrofitFactory {
  private final RetrofitBuilder_Factory delegateFactory;

  public RetrofitFactory_Impl(RetrofitBuilder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RetrofitBuilder build(String baseUrl) {
    return delegateFactory.get(baseUrl);
  }

  /**
   * Every RetrofitBuilder made through this impl shares one delegateFactory, and so one
   * OkHttpClient provider.
   */
  public static a_2<RetrofitFactory> create(RetrofitBuilder_Factory delegateFactory) {
    return new b_2<RetrofitFactory>(new RetrofitFactory_Impl(delegateFactory));
  }
}
