/*
 * Supplies argument-free navigation requests from the settings selection screen to five
 * destinations, one per graph action id. Each factory wraps one id in an ActionOnlyNavDirections
 * whose arguments bundle is empty. CheckResult flags callers that build a request and then drop it
 * instead of handing it to a NavController.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class SettingSelectionFragmentDirections {
  /**
   * The class is only a holder for the static factories and is never instantiated.
   */
  private SettingSelectionFragmentDirections() {
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionSettingSelectionFragmentToMyDataBSFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_myDataBSFragment);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionSettingSelectionFragmentToUserSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_userSupportFragment);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionSettingSelectionFragmentToGdprCancelPreView() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_gdprCancelPreView);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionSettingSelectionFragmentToLegalSubMenu() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_legalSubMenu);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  public static NavDirections actionSettingSelectionFragmentToManageCommunicationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_manageCommunicationsFragment);
  }
}
