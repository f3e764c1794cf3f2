/*
 * Supplies a HomeFragment with its AccessHIDManager. create wraps a provider, and injectMembers
 * asks that provider for a value and writes it into the fragment's accessHIDManager field through
 * the static injectAccessHIDManager, which can also be called directly with a ready value.
 */
package net.cyritro.campusdigital.view.fragment.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HomeFragment_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HomeFragment_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // get() is called on every injection; whether it returns the same object each time is up to
    // the provider passed in.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HomeFragment instance,
      AccessHIDManager accessHIDManager) {
    // The field is assigned directly, so it must stay non-private and reachable from this package.
    instance.accessHIDManager = accessHIDManager;
  }
}
