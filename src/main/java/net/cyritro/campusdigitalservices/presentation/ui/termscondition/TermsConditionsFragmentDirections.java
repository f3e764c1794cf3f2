/*
 * Builds the navigation requests that leave the terms-and-conditions screen, each tied to an
 * action id from R. The two routes without arguments return a plain ActionOnlyNavDirections. The
 * web and banner routes return nested NavDirections classes that keep their arguments in a private
 * map until the navigator calls getArguments and copies them into a Bundle. A caller gets an
 * action from a static factory, may chain setters on it, and then hands it to navigation. equals
 * and hashCode compare both the arguments and the action id, so two identical requests compare as
 * equal.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem;

public class TermsConditionsFragmentDirections {
  /**
   * Private, so instances of this holder are never made and only the static factories are used.
   */
  private TermsConditionsFragmentDirections() {
  }

  @NonNull
  public static ActionTermsConditionsFragmentToTermsWebFragment actionTermsConditionsFragmentToTermsWebFragment(
      ) {
    // The action starts with no legal_option entry, and getArguments supplies PRIVACY_POLICY when
    // setLegalOption is never called.
    return new ActionTermsConditionsFragmentToTermsWebFragment();
  }

  @NonNull
  public static NavDirections actionTermsConditionsFragmentToCompleteProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_completeProfileFragment);
  }

  @NonNull
  public static NavDirections actionTermsConditionsFragmentToEndCompleteProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_endCompleteProfileFragment);
  }

  @NonNull
  public static ActionTermsConditionsFragmentToCarouselBannerWebView actionTermsConditionsFragmentToCarouselBannerWebView(
      @NonNull String urlKey) {
    // The url_key is stored during construction, so this action carries that key from the start.
    return new ActionTermsConditionsFragmentToCarouselBannerWebView(urlKey);
  }

  public static class ActionTermsConditionsFragmentToTermsWebFragment implements NavDirections {
    /**
     * Raw map from argument name to value; its keys are the names written into the Bundle that the
     * destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionTermsConditionsFragmentToTermsWebFragment() {
    }

    @NonNull
    public ActionTermsConditionsFragmentToTermsWebFragment setLegalOption(
        @NonNull LegalConditionSubMenuOptionItem legalOption) {
      // The @NonNull annotation does not stop a Java caller from passing null at runtime, so null
      // is rejected here instead of surfacing when the Bundle is read.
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
        // Chooses the Bundle storage by type: Parcelable types go through putParcelable, and
        // otherwise Serializable is used. A null value also takes the Parcelable path, because
        // Class.cast returns null unchanged.
        if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
          __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
        } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
          __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
        } else {
          throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no option set, the destination receives PRIVACY_POLICY, yet getLegalOption on this
        // object still returns null.
        __result.putSerializable("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_termsConditionsFragment_to_termsWebFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LegalConditionSubMenuOptionItem getLegalOption() {
      // Returns null until setLegalOption has been called, since the default exists only in the
      // Bundle built by getArguments.
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTermsConditionsFragmentToTermsWebFragment that = (ActionTermsConditionsFragmentToTermsWebFragment) object;
      // Key presence is compared before values. An action left unset and one set explicitly to
      // PRIVACY_POLICY are therefore unequal, even though both produce the same Bundle.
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
      // Example: with no option and action id A, result is 31 * (31 * 1 + 0) + A = 961 + A.
      result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTermsConditionsFragmentToTermsWebFragment(actionId=" + getActionId() + "){"
          + "legalOption=" + getLegalOption()
          + "}";
    }
  }

  public static class ActionTermsConditionsFragmentToCarouselBannerWebView implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTermsConditionsFragmentToCarouselBannerWebView(@NonNull String urlKey) {
      this.arguments.put("url_key", urlKey);
    }

    @NonNull
    public ActionTermsConditionsFragmentToCarouselBannerWebView setUrlKey(@NonNull String urlKey) {
      this.arguments.put("url_key", urlKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always fills url_key, so this branch runs on every call and writes the
      // string with putString.
      if (arguments.containsKey("url_key")) {
        String urlKey = (String) arguments.get("url_key");
        __result.putString("url_key", urlKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_termsConditionsFragment_to_carouselBannerWebView;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrlKey() {
      return (String) arguments.get("url_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTermsConditionsFragmentToCarouselBannerWebView that = (ActionTermsConditionsFragmentToCarouselBannerWebView) object;
      // Same presence-then-value rule as the web action, followed by the action id.
      if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
        return false;
      }
      if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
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
      // Example: for a key with hash k and action id A, result is 31 * (31 + k) + A = 961 + 31k +
      // A.
      result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTermsConditionsFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
          + "urlKey=" + getUrlKey()
          + "}";
    }
  }
}
