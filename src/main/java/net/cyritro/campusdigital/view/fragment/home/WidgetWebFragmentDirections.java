/*
 * Offers only the two global routes back to the home fragment from the widget web screen, each
 * forwarded to NavGraphHomeDirections so the action ids are defined in one place.
 */
package net.cyritro.campusdigital.view.fragment.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class WidgetWebFragmentDirections {
  private WidgetWebFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}
