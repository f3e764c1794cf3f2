/*
 * Returns an argument-free navigation direction for the global message container action, wrapping
 * only its action id; instances cannot be created.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphNotificationDirections {
  private NavGraphNotificationDirections() {
  }

  public static NavDirections actionGlobalMessageContainerFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_messageContainerFragment);
  }
}
