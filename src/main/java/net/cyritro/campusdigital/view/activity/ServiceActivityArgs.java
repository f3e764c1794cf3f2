/*
 * Holds the single required argument of a navigation destination: a WidgetsListParcelable stored
 * under "key_list_widgets". Instances come from a Bundle, from a SavedStateHandle or from the
 * nested Builder. Each of these paths rejects a missing key or a null value with
 * IllegalArgumentException. The value sits in a raw HashMap, which the getter, equals, hashCode
 * and toString all read. toBundle and toSavedStateHandle write the value back out under the same
 * key that the from methods read.
 */
package net.cyritro.campusdigital.view.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;

public class ServiceActivityArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Only the key_list_widgets entry is ever stored, and every
   * instance built by the factories or the Builder holds a non-null value for it.
   */
  private final HashMap arguments = new HashMap();

  private ServiceActivityArgs() {
  }

  /**
   * Copies the entries, so later changes to a Builder's own map do not reach this instance, while
   * the value objects themselves are shared.
   */
  private ServiceActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the argument from a Bundle. A missing key or a null value throws
   * IllegalArgumentException, and a value of another type fails the cast with ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static ServiceActivityArgs fromBundle(Bundle bundle) {
    ServiceActivityArgs __result = new ServiceActivityArgs();
    // The class loader is set before reading so that the Bundle can rebuild the app's own
    // WidgetsListParcelable class.
    bundle.setClassLoader(ServiceActivityArgs.class.getClassLoader());
    // The empty branch means the key is present and reading goes on, so only a missing key throws.
    if (bundle.containsKey("key_list_widgets")) {
    } else {
      throw new IllegalArgumentException("Required argument \"key_list_widgets\" is missing and does not have an android:defaultValue");
    }
    // The check compares fixed classes, so it takes the same branch on every call and only
    // confirms that the type can be carried in a Bundle.
    if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
      WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) bundle.get("key_list_widgets");
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("key_list_widgets", keyListWidgets);
    } else {
      throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  /**
   * Works like fromBundle but needs no class-loader step. A stored value of another type fails
   * with ClassCastException at the assignment below.
   */
  @SuppressWarnings("unchecked")
  public static ServiceActivityArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ServiceActivityArgs __result = new ServiceActivityArgs();
    if (savedStateHandle.contains("key_list_widgets")) {
    } else {
      throw new IllegalArgumentException("Required argument \"key_list_widgets\" is missing and does not have an android:defaultValue");
    }
    WidgetsListParcelable keyListWidgets = savedStateHandle.get("key_list_widgets");
    if (keyListWidgets == null) {
      throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("key_list_widgets", keyListWidgets);
    return __result;
  }

  @SuppressWarnings("unchecked")
  public WidgetsListParcelable getKeyListWidgets() {
    return (WidgetsListParcelable) arguments.get("key_list_widgets");
  }

  /**
   * Writes the argument into a new Bundle, using putParcelable when the class is Parcelable and
   * putSerializable when it is only Serializable. An empty map gives an empty Bundle.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("key_list_widgets")) {
      WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
      // A null value also takes the Parcelable branch, where the cast lets null through and the
      // key is stored with a null value.
      if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || keyListWidgets == null) {
        __result.putParcelable("key_list_widgets", (Parcelable) Parcelable.class.cast(keyListWidgets));
      } else if (Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
        __result.putSerializable("key_list_widgets", (Serializable) Serializable.class.cast(keyListWidgets));
      } else {
        throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirrors toBundle but stores the value into a new SavedStateHandle through set, using the same
   * Parcelable-first choice and the same null handling.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("key_list_widgets")) {
      WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
      if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || keyListWidgets == null) {
        __result.set("key_list_widgets", (Parcelable) Parcelable.class.cast(keyListWidgets));
      } else if (Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
        __result.set("key_list_widgets", (Serializable) Serializable.class.cast(keyListWidgets));
      } else {
        throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ServiceActivityArgs that = (ServiceActivityArgs) object;
    if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
      return false;
    }
    if (getKeyListWidgets() != null ? !getKeyListWidgets().equals(that.getKeyListWidgets()) : that.getKeyListWidgets() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getKeyListWidgets() != null ? getKeyListWidgets().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ServiceActivityArgs{"
        + "keyListWidgets=" + getKeyListWidgets()
        + "}";
  }

  /**
   * Mutable builder that starts from an existing instance or from a required value. It produces
   * ServiceActivityArgs whose map no later builder call can change.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ServiceActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_list_widgets", keyListWidgets);
    }

    public ServiceActivityArgs build() {
      // Each build copies the current map, so one builder can produce several independent
      // instances. For example, build, then setKeyListWidgets, then build gives two instances with
      // different values.
      ServiceActivityArgs result = new ServiceActivityArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setKeyListWidgets(WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_list_widgets", keyListWidgets);
      return this;
    }

    @SuppressWarnings("unchecked")
    public WidgetsListParcelable getKeyListWidgets() {
      return (WidgetsListParcelable) arguments.get("key_list_widgets");
    }
  }
}
