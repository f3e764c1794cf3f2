/*
 * Supplies a String by passing the Context from its provider to the module's provideNameApp. Each
 * get call fetches the context again and calls the module again.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideNameAppFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNameAppFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideNameApp(module, contextProvider.get());
  }

  public static AppModule_ProvideNameAppFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNameAppFactory(module, contextProvider);
  }

  public static String provideNameApp(AppModule instance, Context context) {
    // A null return from the module method is turned into a NullPointerException here, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNameApp(context));
  }
}
