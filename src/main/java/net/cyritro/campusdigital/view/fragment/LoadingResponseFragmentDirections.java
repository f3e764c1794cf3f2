/*
 * Gives the argument-free navigation action from the loading response screen to the second
 * pre-login screen, identified by its action resource id.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class LoadingResponseFragmentDirections {
  private LoadingResponseFragmentDirections() {
  }

  public static NavDirections actionLoadingResponseFragmentToPreLoginSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingResponseFragment_to_preLoginSecondFragment);
  }
}
