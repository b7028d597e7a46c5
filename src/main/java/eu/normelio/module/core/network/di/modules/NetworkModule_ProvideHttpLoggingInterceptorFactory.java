/*
 * Supplies an HttpLoggingInterceptor, the input NetworkModule_ProvideHttpClientFactory takes
 * through its first provider. get() and the static method both ask NetworkModule.INSTANCE and
 * reject null with Preconditions.checkNotNullFromProvides. The factory has no fields, so create()
 * returns one shared instance.
 */
package eu.normelio.module.core.network.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor httpLoggingInterceptor = NetworkModule.INSTANCE.provideHttpLoggingInterceptor();
    Preconditions.checkNotNullFromProvides(httpLoggingInterceptor);
    return httpLoggingInterceptor;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which is the first create() call.
     */
    private static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
