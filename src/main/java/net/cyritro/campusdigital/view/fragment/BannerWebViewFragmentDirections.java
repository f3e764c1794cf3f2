/*
 * Exposes the two global home-fragment actions for the banner web view screen, delegating both to
 * NavGraphHomeDirections.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class BannerWebViewFragmentDirections {
  private BannerWebViewFragmentDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}
