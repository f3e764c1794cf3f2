/*
 * Supplies a GetHIDConfigurationRepository by taking an HIDApi from its provider and passing it to
 * the module's providesGetHIDConfigurationRepository. Each get call resolves the API again and
 * calls the module again, so instance reuse depends on the provider and the module rather than on
 * this factory.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.campusdigital.domain.rest.HIDApi;
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory implements Factory<GetHIDConfigurationRepository> {
  private final RepositoryModule module;

  private final Provider<HIDApi> apiProvider;

  public RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory(RepositoryModule module,
      Provider<HIDApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHIDConfigurationRepository get() {
    // The API is fetched before the module call, so a failure inside the API provider surfaces
    // here before any repository is built.
    return providesGetHIDConfigurationRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory create(
      RepositoryModule module, Provider<HIDApi> apiProvider) {
    return new RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory(module, apiProvider);
  }

  public static GetHIDConfigurationRepository providesGetHIDConfigurationRepository(
      RepositoryModule instance, HIDApi api) {
    // Throws a NullPointerException if the module returns null, so get never yields a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.providesGetHIDConfigurationRepository(api));
  }
}
