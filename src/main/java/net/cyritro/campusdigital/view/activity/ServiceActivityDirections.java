/*
 * Exposes the two global actions to the home fragment for this activity. Each method hands
 * construction to NavGraphHomeDirections.
 */
package net.cyritro.campusdigital.view.activity;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class ServiceActivityDirections {
  private ServiceActivityDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}
