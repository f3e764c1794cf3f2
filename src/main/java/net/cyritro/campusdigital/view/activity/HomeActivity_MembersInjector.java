/*
 * Fills the accessHIDManager field of a HomeActivity. injectMembers pulls a manager from the
 * stored provider and passes it to the static setter, which can also be called directly with a
 * manager that is already in hand.
 */
package net.cyritro.campusdigital.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HomeActivity_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HomeActivity_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The provider is asked again on each injection, and its binding decides whether that returns
    // the same manager or a new one.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HomeActivity instance,
      AccessHIDManager accessHIDManager) {
    instance.accessHIDManager = accessHIDManager;
  }
}
