/*
 * Carries one optional navigation argument, a ShowMenuListener stored under "showMenuListenerKey",
 * between a Bundle or SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle copy
 * the key into a private map and store null when it is absent, so instances they build always
 * contain the key. toBundle and toSavedStateHandle write the value back, choosing Parcelable or
 * Serializable storage from the listener type. Builder fills its own map, and build copies it into
 * a new instance, so later setter calls do not change args already built. equals, hashCode and
 * toString look only at this one entry.
 */
package net.cyritro.campusdigitalservices;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener;

@SuppressWarnings("unused")
public class CampusDigitalServicesMenuContainerNavGraphArgs implements NavArgs {
  /**
   * Whether the key is present matters apart from its value, because toBundle, toSavedStateHandle
   * and equals all check containsKey.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CampusDigitalServicesMenuContainerNavGraphArgs() {
  }

  @SuppressWarnings("unchecked")
  private CampusDigitalServicesMenuContainerNavGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CampusDigitalServicesMenuContainerNavGraphArgs fromBundle(@NonNull Bundle bundle) {
    CampusDigitalServicesMenuContainerNavGraphArgs __result = new CampusDigitalServicesMenuContainerNavGraphArgs();
    // The class loader is set before reading so the Bundle can unmarshal the listener with this
    // module's classes.
    bundle.setClassLoader(CampusDigitalServicesMenuContainerNavGraphArgs.class.getClassLoader());
    if (bundle.containsKey("showMenuListenerKey")) {
      // The check uses the declared ShowMenuListener type, not the stored object. If that type is
      // neither Parcelable nor Serializable, a present key throws UnsupportedOperationException,
      // and the cast below throws ClassCastException if the stored object is of another type.
      if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
        ShowMenuListener showMenuListenerKey = (ShowMenuListener) bundle.get("showMenuListenerKey");
        __result.arguments.put("showMenuListenerKey", showMenuListenerKey);
      } else {
        throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as an explicit null so the key is present in the map.
      __result.arguments.put("showMenuListenerKey", null);
    }
    return __result;
  }

  @NonNull
  public static CampusDigitalServicesMenuContainerNavGraphArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CampusDigitalServicesMenuContainerNavGraphArgs __result = new CampusDigitalServicesMenuContainerNavGraphArgs();
    // Unlike fromBundle, this applies no Parcelable or Serializable check; the stored value is
    // cast directly.
    if (savedStateHandle.contains("showMenuListenerKey")) {
      ShowMenuListener showMenuListenerKey = (ShowMenuListener) savedStateHandle.get("showMenuListenerKey");
      __result.arguments.put("showMenuListenerKey", showMenuListenerKey);
    } else {
      __result.arguments.put("showMenuListenerKey", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ShowMenuListener getShowMenuListenerKey() {
    return (ShowMenuListener) arguments.get("showMenuListenerKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showMenuListenerKey")) {
      ShowMenuListener showMenuListenerKey = (ShowMenuListener) arguments.get("showMenuListenerKey");
      // A null value takes the Parcelable branch whatever the type is. A non-null value is stored
      // as Parcelable if the type implements it, otherwise as Serializable, and otherwise the
      // method throws.
      if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || showMenuListenerKey == null) {
        __result.putParcelable("showMenuListenerKey", (Parcelable) Parcelable.class.cast(showMenuListenerKey));
      } else if (Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
        __result.putSerializable("showMenuListenerKey", (Serializable) Serializable.class.cast(showMenuListenerKey));
      } else {
        throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // This case applies only to a Builder-made instance whose setter was never called; the key
      // is still written, with a null value.
      __result.putSerializable("showMenuListenerKey", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showMenuListenerKey")) {
      ShowMenuListener showMenuListenerKey = (ShowMenuListener) arguments.get("showMenuListenerKey");
      // The same branch order as toBundle decides how the value is stored in the handle.
      if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || showMenuListenerKey == null) {
        __result.set("showMenuListenerKey", (Parcelable) Parcelable.class.cast(showMenuListenerKey));
      } else if (Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
        __result.set("showMenuListenerKey", (Serializable) Serializable.class.cast(showMenuListenerKey));
      } else {
        throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("showMenuListenerKey", null);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantIfStatement"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CampusDigitalServicesMenuContainerNavGraphArgs that = (CampusDigitalServicesMenuContainerNavGraphArgs) object;
    // Key presence is compared first, so an instance holding an explicit null is not equal to one
    // without the key, although hashCode gives both 31 * 1 + 0 = 31.
    if (arguments.containsKey("showMenuListenerKey") != that.arguments.containsKey("showMenuListenerKey")) {
      return false;
    }
    if (getShowMenuListenerKey() != null ? !getShowMenuListenerKey().equals(that.getShowMenuListenerKey()) : that.getShowMenuListenerKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single field this is 31 plus the listener's hash, or 31 when it is null; key presence
    // is ignored.
    result = 31 * result + (getShowMenuListenerKey() != null ? getShowMenuListenerKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CampusDigitalServicesMenuContainerNavGraphArgs{"
        + "showMenuListenerKey=" + getShowMenuListenerKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CampusDigitalServicesMenuContainerNavGraphArgs original) {
      // The copy includes key presence, so a Builder made from fromBundle output already holds the
      // key, possibly with a null value.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CampusDigitalServicesMenuContainerNavGraphArgs build() {
      CampusDigitalServicesMenuContainerNavGraphArgs result = new CampusDigitalServicesMenuContainerNavGraphArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowMenuListenerKey(@Nullable ShowMenuListener showMenuListenerKey) {
      // Passing null still records the key, which differs from never calling this setter.
      this.arguments.put("showMenuListenerKey", showMenuListenerKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ShowMenuListener getShowMenuListenerKey() {
      return (ShowMenuListener) arguments.get("showMenuListenerKey");
    }
  }
}
