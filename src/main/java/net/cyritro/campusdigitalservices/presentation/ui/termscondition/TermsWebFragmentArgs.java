/*
 * Carries the single legal_option argument into the terms web screen and converts it to and from a
 * Bundle and a SavedStateHandle. Reading from either source rejects a present null and falls back
 * to PRIVACY_POLICY when the key is absent, so an instance from fromBundle or fromSavedStateHandle
 * always holds an option. The Builder assembles an instance directly and copies its map into it,
 * so later setter calls on the Builder do not reach instances already built. toBundle and
 * toSavedStateHandle write the default again for any instance whose map lacks the key.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem;

public class TermsWebFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TermsWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TermsWebFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the Builder's map, so later put calls on that Builder
    // leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermsWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TermsWebFragmentArgs __result = new TermsWebFragmentArgs();
    // Sets the class loader so that Parcelable or Serializable values of app classes can be
    // unpacked. This also changes the caller's Bundle.
    bundle.setClassLoader(TermsWebFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("legal_option")) {
      // Checked before reading, so a type that can be stored neither way fails with a message that
      // names the class.
      if (!Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) && !Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns whatever is stored under the key, and the cast throws
      // ClassCastException if a different type is there.
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) bundle.get("legal_option");
      // A key that is present but holds null is an error, and only an absent key receives the
      // default.
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("legal_option", legalOption);
    } else {
      __result.arguments.put("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermsWebFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TermsWebFragmentArgs __result = new TermsWebFragmentArgs();
    // Same rules as fromBundle: a stored null throws and an absent key yields PRIVACY_POLICY. The
    // Parcelable and Serializable type check is not repeated here.
    if (savedStateHandle.contains("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) savedStateHandle.get("legal_option");
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("legal_option", legalOption);
    } else {
      __result.arguments.put("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LegalConditionSubMenuOptionItem getLegalOption() {
    // Returns null only for an instance built by a Builder whose setLegalOption was never called.
    return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
      // Uses the same storage choice as the navigation action: putParcelable for Parcelable types
      // or a null value, otherwise putSerializable.
      if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
        __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
      } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
      } else {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
      if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
        // Mirrors toBundle, so fromSavedStateHandle reads back the same value, or PRIVACY_POLICY
        // when none was stored.
        __result.set("legal_option", Parcelable.class.cast(legalOption));
      } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        __result.set("legal_option", Serializable.class.cast(legalOption));
      } else {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TermsWebFragmentArgs that = (TermsWebFragmentArgs) object;
    // As with the navigation action, an instance without the key is unequal to one holding
    // PRIVACY_POLICY explicitly.
    if (arguments.containsKey("legal_option") != that.arguments.containsKey("legal_option")) {
      return false;
    }
    if (getLegalOption() != null ? !getLegalOption().equals(that.getLegalOption()) : that.getLegalOption() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With option o the result is 31 + o.hashCode(), and with no option it is 31.
    result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TermsWebFragmentArgs{"
        + "legalOption=" + getLegalOption()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty, so build yields an instance with no legal_option until setLegalOption is
     * called.
     */
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TermsWebFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TermsWebFragmentArgs build() {
      TermsWebFragmentArgs result = new TermsWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLegalOption(@NonNull LegalConditionSubMenuOptionItem legalOption) {
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legal_option", legalOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LegalConditionSubMenuOptionItem getLegalOption() {
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }
  }
}
