/*
 * Supplies AccessHIDManager by taking an AccessHIDManagerImp from its provider and passing it to
 * the module's provideAccessControlManager. Each get call asks the provider again and calls the
 * module again, so whether the same manager comes back depends on the provider and the module.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;
import net.cyritro.campusdigital.hid.domain.AccessHIDManagerImp;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideAccessControlManagerFactory implements Factory<AccessHIDManager> {
  private final AppModule module;

  private final Provider<AccessHIDManagerImp> impProvider;

  public AppModule_ProvideAccessControlManagerFactory(AppModule module,
      Provider<AccessHIDManagerImp> impProvider) {
    this.module = module;
    this.impProvider = impProvider;
  }

  @Override
  public AccessHIDManager get() {
    return provideAccessControlManager(module, impProvider.get());
  }

  public static AppModule_ProvideAccessControlManagerFactory create(AppModule module,
      Provider<AccessHIDManagerImp> impProvider) {
    return new AppModule_ProvideAccessControlManagerFactory(module, impProvider);
  }

  public static AccessHIDManager provideAccessControlManager(AppModule instance,
      AccessHIDManagerImp imp) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessControlManager(imp));
  }
}
