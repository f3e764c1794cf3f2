/*
 * Fills the accessHIDManager field of a HIDCloseActionNotificationReceiver. On each call,
 * injectMembers asks the stored provider for a manager and passes it to the static setter. Callers
 * that already hold a manager can use that setter directly.
 */
package net.cyritro.campusdigital.hid.presentation.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class HIDCloseActionNotificationReceiver_MembersInjector implements MembersInjector<HIDCloseActionNotificationReceiver> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HIDCloseActionNotificationReceiver_MembersInjector(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HIDCloseActionNotificationReceiver> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HIDCloseActionNotificationReceiver_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HIDCloseActionNotificationReceiver instance) {
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HIDCloseActionNotificationReceiver instance,
      AccessHIDManager accessHIDManager) {
    // The field is assigned straight from this class, so it cannot be private to the receiver, and
    // any earlier value is replaced.
    instance.accessHIDManager = accessHIDManager;
  }
}
