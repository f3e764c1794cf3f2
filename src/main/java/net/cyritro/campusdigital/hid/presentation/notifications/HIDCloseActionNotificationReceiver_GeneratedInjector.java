/*
 * Declares the hook through which the dependency graph fills the injected members of a
 * HIDCloseActionNotificationReceiver.
 */
package net.cyritro.campusdigital.hid.presentation.notifications;

public interface HIDCloseActionNotificationReceiver_GeneratedInjector {
  void injectHIDCloseActionNotificationReceiver(
      HIDCloseActionNotificationReceiver hIDCloseActionNotificationReceiver);
}
