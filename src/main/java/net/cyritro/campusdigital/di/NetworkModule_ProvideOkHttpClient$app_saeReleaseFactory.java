/*
 * Supplies an OkHttpClient built by the module's provideOkHttpClient$app_saeRelease from four
 * inputs: a Context, a logging interceptor, a socket timeout and a connection timeout, each taken
 * from its own provider. The two timeouts come through Integer providers, such as the timeout
 * factories, and are unboxed to int before the module call. Each get call resolves all four
 * providers and builds through the module again.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClient$app_saeReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Integer> socketTimeoutProvider;

  private final Provider<Integer> connectionTimeoutProvider;

  public NetworkModule_ProvideOkHttpClient$app_saeReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.socketTimeoutProvider = socketTimeoutProvider;
    this.connectionTimeoutProvider = connectionTimeoutProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved left to right in argument order; a null from either Integer
    // provider would throw a NullPointerException while unboxing into the int parameters.
    return provideOkHttpClient$app_saeRelease(module, contextProvider.get(), loggingInterceptorProvider.get(), socketTimeoutProvider.get(), connectionTimeoutProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_saeReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_saeReleaseFactory(module, contextProvider, loggingInterceptorProvider, socketTimeoutProvider, connectionTimeoutProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_saeRelease(NetworkModule instance,
      Context context, HttpLoggingInterceptor loggingInterceptor, int socketTimeout,
      int connectionTimeout) {
    // A null client from the module is turned into a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$app_saeRelease(context, loggingInterceptor, socketTimeout, connectionTimeout));
  }
}
