/*
 * Forwards both global home actions to NavGraphHomeDirections, so callers get the same
 * argument-free directions from one entry point.
 */
package net.cyritro.campusdigital;

import androidx.navigation.NavDirections;

public class NavigationDirections {
  private NavigationDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}
