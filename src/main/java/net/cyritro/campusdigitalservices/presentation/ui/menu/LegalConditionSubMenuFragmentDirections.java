/*
 * Builds the navigation request that moves from the legal-conditions submenu to the terms web
 * screen, carrying one "legal_option" argument. The factory returns an action with no stored
 * option, and setLegalOption adds one. getArguments turns the map into the Bundle the navigation
 * library passes on, and getActionId names the graph action. Equality and hashing combine the
 * stored option with the action id, so two requests match only when both agree.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;

public class LegalConditionSubMenuFragmentDirections {
  private LegalConditionSubMenuFragmentDirections() {
  }

  @NonNull
  public static ActionLegalConditionSubMenuToTermsWebFragment2 actionLegalConditionSubMenuToTermsWebFragment2(
      ) {
    return new ActionLegalConditionSubMenuToTermsWebFragment2();
  }

  public static class ActionLegalConditionSubMenuToTermsWebFragment2 implements NavDirections {
    /**
     * Holds only the "legal_option" entry, and holds it only once setLegalOption has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionLegalConditionSubMenuToTermsWebFragment2() {
  }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLegalConditionSubMenuToTermsWebFragment2 setLegalOption(
        @NonNull LegalConditionSubMenuOptionItem legalOption) {
      // Checked at runtime because the annotation alone does not stop a null caller; this keeps
      // any stored option non-null.
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legal_option", legalOption);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("legal_option")) {
        LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
        // Chooses the Bundle write by the declared type. Parcelable types go through
        // putParcelable; otherwise Serializable ones, enums included, go through putSerializable.
        // A type that is neither throws here when the arguments are requested.
        if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
          __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
        } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
          __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
        } else {
          throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Without a call to setLegalOption, the destination still receives PRIVACY_POLICY under
        // the same key.
        __result.putSerializable("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_legalConditionSubMenu_to_termsWebFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LegalConditionSubMenuOptionItem getLegalOption() {
      // Reads the map directly, so before setLegalOption it returns null even though getArguments
      // would supply PRIVACY_POLICY.
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLegalConditionSubMenuToTermsWebFragment2 that = (ActionLegalConditionSubMenuToTermsWebFragment2) object;
      if (arguments.containsKey("legal_option") != that.arguments.containsKey("legal_option")) {
        return false;
      }
      if (getLegalOption() != null ? !getLegalOption().equals(that.getLegalOption()) : that.getLegalOption() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
      // The action id is folded in after the option, so the same option under a different action
      // id hashes differently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLegalConditionSubMenuToTermsWebFragment2(actionId=" + getActionId() + "){"
          + "legalOption=" + getLegalOption()
          + "}";
    }
  }
}
