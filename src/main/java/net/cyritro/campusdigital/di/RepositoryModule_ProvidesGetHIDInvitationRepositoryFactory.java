/*
 * Supplies a GetHIDInvitationRepository by taking an HIDApi from its provider and passing it to
 * the module's providesGetHIDInvitationRepository. Each get call resolves the API again and calls
 * the module again, so whether the same repository is returned depends on the provider and the
 * module.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.campusdigital.domain.rest.HIDApi;
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory implements Factory<GetHIDInvitationRepository> {
  private final RepositoryModule module;

  private final Provider<HIDApi> apiProvider;

  public RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory(RepositoryModule module,
      Provider<HIDApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHIDInvitationRepository get() {
    // The API provider is resolved first, so any failure there surfaces before the module method
    // runs.
    return providesGetHIDInvitationRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory create(
      RepositoryModule module, Provider<HIDApi> apiProvider) {
    return new RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory(module, apiProvider);
  }

  public static GetHIDInvitationRepository providesGetHIDInvitationRepository(
      RepositoryModule instance, HIDApi api) {
    // A null repository from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesGetHIDInvitationRepository(api));
  }
}
