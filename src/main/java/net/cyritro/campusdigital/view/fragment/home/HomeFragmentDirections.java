/*
 * Builds the navigation requests that the home screen can issue. Actions with no arguments come
 * back as plain ActionOnlyNavDirections holding just a resource id, and the two global home routes
 * are forwarded to NavGraphHomeDirections. Actions that carry data return one of the two nested
 * classes. These keep their arguments in a private map keyed by argument name, reject nulls as
 * values are set, and turn the map into a Bundle only when getArguments is called. A caller gets
 * an instance from a static factory, may adjust it with the chained setters, and then passes it on
 * as a NavDirections.
 */
package net.cyritro.campusdigital.view.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.NavGraphHomeDirections;
import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;
import net.cyritro.campusdigitalservices.templateinit.Details;

/**
 * Holds only static factories; the private constructor keeps the class from being instantiated.
 */
public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragment2ToMyPaymentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment2_to_myPaymentsFragment);
  }

  @NonNull
  public static ActionFragmentToServiceActivity actionFragmentToServiceActivity(
      @NonNull WidgetsListParcelable keyListWidgets) {
    return new ActionFragmentToServiceActivity(keyListWidgets);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBannerWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_bannerWebViewFragment);
  }

  @NonNull
  public static ActionHomeFragmentToWidgetWebFragment actionHomeFragmentToWidgetWebFragment(
      @NonNull String KeyWebWidgetKey, @NonNull Details keyWidgetWebDetail) {
    return new ActionHomeFragmentToWidgetWebFragment(KeyWebWidgetKey, keyWidgetWebDetail);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHidActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_hidActivity);
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }

  /**
   * Navigation to the service activity with one required argument under the key
   * "key_list_widgets"; getActionId returns a constant, so two instances differ only by that
   * argument.
   */
  public static class ActionFragmentToServiceActivity implements NavDirections {
    /**
     * Raw map from argument name to value, filled by the constructor and setter and read by the
     * getter, equals, hashCode and getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionFragmentToServiceActivity(@NonNull WidgetsListParcelable keyListWidgets) {
      // Null is rejected at run time because @NonNull alone is not enforced; after construction
      // the key is therefore always present with a non-null value.
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      arguments.put("key_list_widgets", keyListWidgets);
    }

    @NonNull
    public ActionFragmentToServiceActivity setKeyListWidgets(
        @NonNull WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored value in place and returns this so calls can be chained; the same
      // null rule as the constructor applies.
      this.arguments.put("key_list_widgets", keyListWidgets);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to it do not flow back into the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_list_widgets")) {
        WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
        // The test is on the declared class, not the runtime object, so one branch is always taken
        // for a given type, and a null value goes down the Parcelable branch because casting null
        // never fails. Serializable is used only when the type is not Parcelable, and a type that
        // is neither fails here, when the arguments are read, rather than when the object is
        // created.
        if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || keyListWidgets == null) {
          __result.putParcelable("key_list_widgets", Parcelable.class.cast(keyListWidgets));
        } else if (Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
          __result.putSerializable("key_list_widgets", Serializable.class.cast(keyListWidgets));
        } else {
          throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WidgetsListParcelable getKeyListWidgets() {
      // Unchecked cast out of the raw map; it returns null only if the key was never stored, which
      // the constructor prevents.
      return (WidgetsListParcelable) arguments.get("key_list_widgets");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFragmentToServiceActivity that = (ActionFragmentToServiceActivity) object;
      // Key presence is compared before the value, so a missing key and a stored null are not
      // treated as equal.
      if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
        return false;
      }
      // Null-tolerant comparison: two nulls match, otherwise the argument's own equals decides.
      if (getKeyListWidgets() != null ? !getKeyListWidgets().equals(that.getKeyListWidgets()) : that.getKeyListWidgets() != null) {
        return false;
      }
      // getActionId returns a constant, so for two objects of this class this test always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the 31-multiplier mix in the same order as equals: with argument hash h and action id
      // a the result is 31 * (31 + h) + a, so h = 0 gives 961 + a; int overflow simply wraps
      // around.
      int result = 1;
      result = 31 * result + (getKeyListWidgets() != null ? getKeyListWidgets().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentToServiceActivity(actionId=" + getActionId() + "){"
          + "keyListWidgets=" + getKeyListWidgets()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_fragment_to_serviceActivity;
    }
  }

  /**
   * Navigation to the widget web fragment with two required arguments, a String under
   * "KeyWebWidgetKey" and a Details under "keyWidgetWebDetail". WidgetWebFragmentArgs reads them
   * back with the same keys, so the key strings must stay in step.
   */
  public static class ActionHomeFragmentToWidgetWebFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToWidgetWebFragment(@NonNull String KeyWebWidgetKey,
        @NonNull Details keyWidgetWebDetail) {
      // Each argument is checked just before it is stored; if the second one is null the
      // constructor throws, so no half-filled instance is ever returned.
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    }

    @NonNull
    public ActionHomeFragmentToWidgetWebFragment setKeyWebWidgetKey(
        @NonNull String KeyWebWidgetKey) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      return this;
    }

    @NonNull
    public ActionHomeFragmentToWidgetWebFragment setKeyWidgetWebDetail(
        @NonNull Details keyWidgetWebDetail) {
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("KeyWebWidgetKey")) {
        String KeyWebWidgetKey = (String) arguments.get("KeyWebWidgetKey");
        // The String goes straight in with putString; only the Details value needs the
        // Parcelable-or-Serializable choice below.
        __result.putString("KeyWebWidgetKey", KeyWebWidgetKey);
      }
      if (arguments.containsKey("keyWidgetWebDetail")) {
        Details keyWidgetWebDetail = (Details) arguments.get("keyWidgetWebDetail");
        // Same class-based choice as in the service action; the way the value is written must
        // match how WidgetWebFragmentArgs.fromBundle reads it back with bundle.get.
        if (Parcelable.class.isAssignableFrom(Details.class) || keyWidgetWebDetail == null) {
          __result.putParcelable("keyWidgetWebDetail", Parcelable.class.cast(keyWidgetWebDetail));
        } else if (Serializable.class.isAssignableFrom(Details.class)) {
          __result.putSerializable("keyWidgetWebDetail", Serializable.class.cast(keyWidgetWebDetail));
        } else {
          throw new UnsupportedOperationException(Details.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWebWidgetKey() {
      return (String) arguments.get("KeyWebWidgetKey");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Details getKeyWidgetWebDetail() {
      return (Details) arguments.get("keyWidgetWebDetail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToWidgetWebFragment that = (ActionHomeFragmentToWidgetWebFragment) object;
      // Presence and then value are compared for each argument, in declaration order, before the
      // action id.
      if (arguments.containsKey("KeyWebWidgetKey") != that.arguments.containsKey("KeyWebWidgetKey")) {
        return false;
      }
      if (getKeyWebWidgetKey() != null ? !getKeyWebWidgetKey().equals(that.getKeyWebWidgetKey()) : that.getKeyWebWidgetKey() != null) {
        return false;
      }
      if (arguments.containsKey("keyWidgetWebDetail") != that.arguments.containsKey("keyWidgetWebDetail")) {
        return false;
      }
      if (getKeyWidgetWebDetail() != null ? !getKeyWidgetWebDetail().equals(that.getKeyWidgetWebDetail()) : that.getKeyWidgetWebDetail() != null) {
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
      // Result is 31 * (31 * (31 + k) + d) + a for key hash k, detail hash d and action id a.
      result = 31 * result + (getKeyWebWidgetKey() != null ? getKeyWebWidgetKey().hashCode() : 0);
      result = 31 * result + (getKeyWidgetWebDetail() != null ? getKeyWidgetWebDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToWidgetWebFragment(actionId=" + getActionId() + "){"
          + "KeyWebWidgetKey=" + getKeyWebWidgetKey()
          + ", keyWidgetWebDetail=" + getKeyWidgetWebDetail()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_widgetWebFragment;
    }
  }
}
