/*
 * Declares one method that injects dependencies into a given HomeActivityFragment instance.
 */
package net.cyritro.campusdigital.view.fragment.home;

public interface HomeActivityFragment_GeneratedInjector {
  void injectHomeActivityFragment(HomeActivityFragment homeActivityFragment);
}
