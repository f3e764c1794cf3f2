/*
 * Gives the argument-free navigation action that leads from the HID result screen back to the HID
 * screen, identified by its action resource id.
 */
package net.cyritro.campusdigital.hid.presentation.result;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class HidResultFragmentDirections {
  private HidResultFragmentDirections() {
  }

  public static NavDirections actionHidResultFragmentToHidFragment() {
    return new ActionOnlyNavDirections(R.id.action_hidResultFragment_to_hidFragment);
  }
}
