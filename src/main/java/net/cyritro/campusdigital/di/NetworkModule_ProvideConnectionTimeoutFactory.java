/*
 * Supplies the connection timeout as an Integer, computed by the module's provideConnectionTimeout
 * from the Context its provider returns. Each get call repeats the lookup and the computation.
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
public final class NetworkModule_ProvideConnectionTimeoutFactory implements Factory<Integer> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectionTimeoutFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideConnectionTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectionTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionTimeoutFactory(module, contextProvider);
  }

  public static int provideConnectionTimeout(NetworkModule instance, Context context) {
    // The module returns a primitive int, which cannot be null, so unlike the object factories
    // there is no null check; get boxes the value.
    return instance.provideConnectionTimeout(context);
  }
}
