/*
 * Exposes the global action to the menu fragment for this screen by delegating to
 * NavGraphMenuDirections, which builds it.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphMenuDirections;

public class VersionsFragmentDirections {
  private VersionsFragmentDirections() {
  }

  public static NavDirections actionGlobalMenuFragment() {
    return NavGraphMenuDirections.actionGlobalMenuFragment();
  }
}
