/*
 * Creates HomeViewModel instances for dependency injection from providers of the two use cases.
 * The instance method get asks each provider for a value on every call and passes both values to
 * newInstance, which runs the constructor. create only wraps the two providers in a new factory.
 */
package net.cyritro.campusdigital.viewmodel.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase;
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider;

  private final Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider;

  public HomeViewModel_Factory(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    this.getHIDConfigurationUseCaseProvider = getHIDConfigurationUseCaseProvider;
    this.getHIDInvitationUseCaseProvider = getHIDInvitationUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call resolves both providers again, so whether the use cases are new or shared depends
    // on how those providers are scoped.
    return newInstance(getHIDConfigurationUseCaseProvider.get(), getHIDInvitationUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    return new HomeViewModel_Factory(getHIDConfigurationUseCaseProvider, getHIDInvitationUseCaseProvider);
  }

  // Builds the view model straight from ready instances, with no providers involved.
  public static HomeViewModel newInstance(
      GetHIDConfigurationUseCase getHIDConfigurationUseCase,
      GetHIDInvitationUseCase getHIDInvitationUseCase) {
    return new HomeViewModel(getHIDConfigurationUseCase, getHIDInvitationUseCase);
  }
}
