/*
 * Offers one argument-free navigation request, from the cancellation preview screen to its post
 * view, built as an ActionOnlyNavDirections over that graph action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class GdprCancelPreViewFragmentDirections {
  private GdprCancelPreViewFragmentDirections() {
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionGdprCancelPreViewToGdprCancelPostView() {
    return new ActionOnlyNavDirections(R.id.action_gdprCancelPreView_to_gdprCancelPostView);
  }
}
