/*
 * Builds the navigation directions for the three actions that leave the splash screen. Two of the
 * actions carry no arguments, so they are wrapped in ActionOnlyNavDirections, which holds only the
 * action id. The action to the first pre-login screen carries two nullable strings. It keeps them
 * in a map and copies them into a Bundle only when getArguments is called. Callers take an
 * instance from a static method, can overwrite either value with the chaining setters, and then
 * hand it to navigation.
 */
package net.cyritro.campusdigital.view.fragment.splash;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cyritro.campusdigital.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static ActionSplashFragmentToPreLoginFirstFragment actionSplashFragmentToPreLoginFirstFragment(
      @Nullable String param1, @Nullable String param2) {
    return new ActionSplashFragmentToPreLoginFirstFragment(param1, param2);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToPreLoginSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_preLoginSecondFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToLoadingResponseFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_loadingResponseFragment);
  }

  public static class ActionSplashFragmentToPreLoginFirstFragment implements NavDirections {
    /**
     * Keyed by argument name. The constructor puts both keys, the setters re-put them, and nothing
     * removes them, so every containsKey check in this class is true for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToPreLoginFirstFragment(@Nullable String param1,
        @Nullable String param2) {
      this.arguments.put("param1", param1);
      this.arguments.put("param2", param2);
    }

    @NonNull
    public ActionSplashFragmentToPreLoginFirstFragment setParam1(@Nullable String param1) {
      this.arguments.put("param1", param1);
      return this;
    }

    @NonNull
    public ActionSplashFragmentToPreLoginFirstFragment setParam2(@Nullable String param2) {
      this.arguments.put("param2", param2);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so later changes through the setters show up in the
      // next call's result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("param1")) {
        String param1 = (String) arguments.get("param1");
        // A null param1 is still stored under its key, so the receiving screen sees the key
        // present with a null value.
        __result.putString("param1", param1);
      }
      if (arguments.containsKey("param2")) {
        String param2 = (String) arguments.get("param2");
        __result.putString("param2", param2);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_splashFragment_to_preLoginFirstFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam1() {
      return (String) arguments.get("param1");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam2() {
      return (String) arguments.get("param2");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSplashFragmentToPreLoginFirstFragment that = (ActionSplashFragmentToPreLoginFirstFragment) object;
      // Equality checks key presence, then the values, with null matching only null, and then the
      // action id. For example, two instances with param1 null and param2 "x" are equal.
      if (arguments.containsKey("param1") != that.arguments.containsKey("param1")) {
        return false;
      }
      if (getParam1() != null ? !getParam1().equals(that.getParam1()) : that.getParam1() != null) {
        return false;
      }
      if (arguments.containsKey("param2") != that.arguments.containsKey("param2")) {
        return false;
      }
      if (getParam2() != null ? !getParam2().equals(that.getParam2()) : that.getParam2() != null) {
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
      // Uses the same fields as equals, so equal instances hash alike. With both params null the
      // result is 31*(31*(31*1+0)+0)+actionId, which is 29791 plus the action id.
      result = 31 * result + (getParam1() != null ? getParam1().hashCode() : 0);
      result = 31 * result + (getParam2() != null ? getParam2().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToPreLoginFirstFragment(actionId=" + getActionId() + "){"
          + "param1=" + getParam1()
          + ", param2=" + getParam2()
          + "}";
    }
  }
}
