/*
 * Supplies one argument-free navigation direction for the global menu action; the private
 * constructor keeps the class static-only.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphMenuDirections {
  private NavGraphMenuDirections() {
  }

  public static NavDirections actionGlobalMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_menuFragment);
  }
}
