/*
 * Creates navigation directions for two global home actions; each carries only its action id and
 * no arguments, and the class cannot be instantiated.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphHomeDirections {
  private NavGraphHomeDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_homeFragment);
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return new ActionOnlyNavDirections(R.id.action_global_homeFragment2);
  }
}
