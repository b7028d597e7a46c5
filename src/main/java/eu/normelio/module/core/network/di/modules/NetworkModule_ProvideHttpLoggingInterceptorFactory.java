package eu.normelio.module.core.network.di.modules;

import lt.a_2;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements a_2<sx.a_2> {
  @Override
  public sx.a_2 get() {
    return provideHttpLoggingInterceptor();
  }

  /**
   * Always returns the one stateless InstanceHolder instance, which the JVM creates lazily on
   * first access.
   */
  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no inputs. Each call asks NetworkModule again for an interceptor.
   */
  public static sx.a_2 provideHttpLoggingInterceptor() {
    sx.a_2 httpLoggingInterceptor = NetworkModule.INSTANCE.provideHttpLoggingInterceptor();
    aj.a_2.n(httpLoggingInterceptor);
    return httpLoggingInterceptor;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
