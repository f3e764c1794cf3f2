/*
 * Supplies a Context by passing the Application from its provider to the module's providesContext.
 * Each get call repeats both the provider lookup and the module call.
 */
package net.cyritro.campusdigital.di;

import android.app.Application;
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
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvidesContextFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return providesContext(module, contextProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvidesContextFactory(module, contextProvider);
  }

  public static Context providesContext(AppModule instance, Application context) {
    // Throws a NullPointerException if the module returns null, so any consumer asking for a
    // Context through this factory always gets one.
    return Preconditions.checkNotNullFromProvides(instance.providesContext(context));
  }
}
