/*
 * Supplies the socket timeout as an Integer, computed by the module's provideSocketTimeout from
 * the Context its provider returns. Each get call repeats the lookup and the computation.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideSocketTimeoutFactory implements Factory<Integer> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSocketTimeoutFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideSocketTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSocketTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSocketTimeoutFactory(module, contextProvider);
  }

  public static int provideSocketTimeout(NetworkModule instance, Context context) {
    // The module returns a primitive int, so no null check is needed; get boxes the result into an
    // Integer.
    return instance.provideSocketTimeout(context);
  }
}
