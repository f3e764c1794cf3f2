/*
 * Declares how the dependency graph injects members into a HomeActivity instance.
 */
package net.cyritro.campusdigital.view.activity;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
