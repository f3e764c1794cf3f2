/*
 * Declares one method that injects dependencies into a given HomeFragment instance.
 */
package net.cyritro.campusdigital.view.fragment.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
