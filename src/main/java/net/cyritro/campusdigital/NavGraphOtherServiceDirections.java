/*
 * Builds the navigation direction for the global other-service action, which carries one optional
 * string argument under the key "key_menu". A caller gets an instance from the static factory, may
 * chain setKeyMenu, and then getActionId and getArguments supply the target and Bundle for
 * navigation. Argument values stay in a private map until getArguments copies them into a fresh
 * Bundle.
 */
package net.cyritro.campusdigital;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphOtherServiceDirections {
  private NavGraphOtherServiceDirections() {
  }

  public static ActionGlobalOtherServiceFragment actionGlobalOtherServiceFragment() {
    return new ActionGlobalOtherServiceFragment();
  }

  public static class ActionGlobalOtherServiceFragment implements NavDirections {
    /**
     * Holds only arguments that were explicitly set, so containsKey tells an unset argument from a
     * set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalOtherServiceFragment() {
    }

    public ActionGlobalOtherServiceFragment setKeyMenu(@NonNull String keyMenu) {
      // Rejects null at runtime, because the annotation alone does not stop a caller from passing
      // null.
      if (keyMenu == null) {
        throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_menu", keyMenu);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_menu")) {
        String keyMenu = (String) arguments.get("key_menu");
        __result.putString("key_menu", keyMenu);
      } else {
        // When key_menu was never set, the Bundle still receives it, with an empty string as the
        // default.
        __result.putString("key_menu", "");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyMenu() {
      // Returns null if setKeyMenu was never called, unlike getArguments, which substitutes the
      // empty default.
      return (String) arguments.get("key_menu");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalOtherServiceFragment that = (ActionGlobalOtherServiceFragment) object;
      if (arguments.containsKey("key_menu") != that.arguments.containsKey("key_menu")) {
        return false;
      }
      if (getKeyMenu() != null ? !getKeyMenu().equals(that.getKeyMenu()) : that.getKeyMenu() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the key_menu hash (0 when unset) with the action id using the usual 31
      // multiplier, so objects that are equal by equals get equal hashes.
      int result = 1;
      result = 31 * result + (getKeyMenu() != null ? getKeyMenu().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalOtherServiceFragment(actionId=" + getActionId() + "){"
          + "keyMenu=" + getKeyMenu()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_global_otherServiceFragment;
    }
  }
}
