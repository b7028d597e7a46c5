/*
 * Adapts RetrofitBuilder_Factory to the RetrofitFactory interface by forwarding build(baseUrl) to
 * get(baseUrl). create() wraps a single adapter in an InstanceFactory, so every caller of that
 * provider receives the same adapter.
 */
package eu.normelio.module.core.network.di.factories;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RetrofitFactory_Impl implements RetrofitFactory {
  private final RetrofitBuilder_Factory delegateFactory;

  public RetrofitFactory_Impl(RetrofitBuilder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RetrofitBuilder build(String baseUrl) {
    return delegateFactory.get(baseUrl);
  }

  public static Provider<RetrofitFactory> create(RetrofitBuilder_Factory delegateFactory) {
    return InstanceFactory.<RetrofitFactory>create(new RetrofitFactory_Impl(delegateFactory));
  }
}
