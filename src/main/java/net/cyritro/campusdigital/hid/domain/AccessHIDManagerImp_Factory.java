/*
 * Supplies AccessHIDManagerImp objects through Dagger's Factory interface. One shared factory is
 * created lazily by the holder class, and it needs no dependencies.
 */
package net.cyritro.campusdigital.hid.domain;

import dagger.internal.Factory;

public final class AccessHIDManagerImp_Factory implements Factory<AccessHIDManagerImp> {
  @Override
  public AccessHIDManagerImp get() {
    // Nothing is cached here, so each get call returns a new manager.
    return newInstance();
  }

  public static AccessHIDManagerImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccessHIDManagerImp newInstance() {
    return new AccessHIDManagerImp();
  }

  private static final class InstanceHolder {
    private static final AccessHIDManagerImp_Factory INSTANCE = new AccessHIDManagerImp_Factory();
  }
}
