/*
 * Carries the two arguments of the widget web screen, a String under "KeyWebWidgetKey" and a
 * Details under "keyWidgetWebDetail", and converts them to and from a Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle each read both keys, throw
 * IllegalArgumentException if either is missing or null, and copy the values into a private map.
 * toBundle and toSavedStateHandle write the map back out under the same keys. The nested Builder
 * starts empty-handed from two values or from an existing instance, lets a caller change values,
 * and builds a new instance. The keys match those written by
 * HomeFragmentDirections.ActionHomeFragmentToWidgetWebFragment.
 */
package net.cyritro.campusdigital.view.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.templateinit.Details;

public class WidgetWebFragmentArgs implements NavArgs {
  /**
   * Name-to-value map read by every getter and converter; once an instance is returned, nothing in
   * this class changes it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map right after creating the instance.
   */
  private WidgetWebFragmentArgs() {
  }

  private WidgetWebFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later builder setters do not
    // affect an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WidgetWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WidgetWebFragmentArgs __result = new WidgetWebFragmentArgs();
    // The class loader is set before any read so that a Parcelable Details in the bundle can be
    // unmarshalled with the app's classes; without it, reading the value may fail to find the
    // class.
    bundle.setClassLoader(WidgetWebFragmentArgs.class.getClassLoader());
    // Both keys are required: a missing key and a key present with a null value each throw
    // IllegalArgumentException, with different messages.
    if (bundle.containsKey("KeyWebWidgetKey")) {
      String KeyWebWidgetKey;
      KeyWebWidgetKey = bundle.getString("KeyWebWidgetKey");
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
    } else {
      throw new IllegalArgumentException("Required argument \"KeyWebWidgetKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyWidgetWebDetail")) {
      // Checked on the declared class before the value is read, so an unsupported Details type
      // fails here regardless of what the bundle holds.
      if (!Parcelable.class.isAssignableFrom(Details.class) && !Serializable.class.isAssignableFrom(Details.class)) {
        throw new UnsupportedOperationException(Details.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Details keyWidgetWebDetail;
      // Reads the raw value and casts it; a value of another type under this key ends in
      // ClassCastException, not IllegalArgumentException.
      keyWidgetWebDetail = (Details) bundle.get("keyWidgetWebDetail");
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"keyWidgetWebDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WidgetWebFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WidgetWebFragmentArgs __result = new WidgetWebFragmentArgs();
    // Follows the same required and non-null rules as fromBundle, but sets no class loader and
    // skips the class-level Parcelable/Serializable check.
    if (savedStateHandle.contains("KeyWebWidgetKey")) {
      String KeyWebWidgetKey;
      // The generic get is inferred as String here, so a value of another type fails with
      // ClassCastException on assignment.
      KeyWebWidgetKey = savedStateHandle.get("KeyWebWidgetKey");
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
    } else {
      throw new IllegalArgumentException("Required argument \"KeyWebWidgetKey\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyWidgetWebDetail")) {
      Details keyWidgetWebDetail;
      keyWidgetWebDetail = savedStateHandle.get("keyWidgetWebDetail");
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"keyWidgetWebDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyWebWidgetKey() {
    // Never null for an instance made by fromBundle, fromSavedStateHandle or a Builder, since each
    // of them rejects null for both keys.
    return (String) arguments.get("KeyWebWidgetKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Details getKeyWidgetWebDetail() {
    return (Details) arguments.get("keyWidgetWebDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Inverse of fromBundle: a key is written only if it is present, which for any instance made
    // by this class means both keys.
    Bundle __result = new Bundle();
    if (arguments.containsKey("KeyWebWidgetKey")) {
      String KeyWebWidgetKey = (String) arguments.get("KeyWebWidgetKey");
      __result.putString("KeyWebWidgetKey", KeyWebWidgetKey);
    }
    if (arguments.containsKey("keyWidgetWebDetail")) {
      Details keyWidgetWebDetail = (Details) arguments.get("keyWidgetWebDetail");
      // Class-based choice as in HomeFragmentDirections; for a Parcelable Details this is
      // putParcelable, which fromBundle reads back through bundle.get.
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
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is built on each call with the same two keys, so passing it to
    // fromSavedStateHandle gives back an equal instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("KeyWebWidgetKey")) {
      String KeyWebWidgetKey = (String) arguments.get("KeyWebWidgetKey");
      __result.set("KeyWebWidgetKey", KeyWebWidgetKey);
    }
    if (arguments.containsKey("keyWidgetWebDetail")) {
      Details keyWidgetWebDetail = (Details) arguments.get("keyWidgetWebDetail");
      // The cast only narrows the static type; the handle stores the same object on either branch.
      if (Parcelable.class.isAssignableFrom(Details.class) || keyWidgetWebDetail == null) {
        __result.set("keyWidgetWebDetail", Parcelable.class.cast(keyWidgetWebDetail));
      } else if (Serializable.class.isAssignableFrom(Details.class)) {
        __result.set("keyWidgetWebDetail", Serializable.class.cast(keyWidgetWebDetail));
      } else {
        throw new UnsupportedOperationException(Details.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    WidgetWebFragmentArgs that = (WidgetWebFragmentArgs) object;
    // Compares presence and then value for each key, like the directions classes, but without an
    // action id, since arguments are not tied to one action.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Result is 31 * (31 + k) + d for key hash k and detail hash d; for k = 1 and d = 2 that gives
    // 31 * 32 + 2 = 994.
    int result = 1;
    result = 31 * result + (getKeyWebWidgetKey() != null ? getKeyWebWidgetKey().hashCode() : 0);
    result = 31 * result + (getKeyWidgetWebDetail() != null ? getKeyWidgetWebDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WidgetWebFragmentArgs{"
        + "KeyWebWidgetKey=" + getKeyWebWidgetKey()
        + ", keyWidgetWebDetail=" + getKeyWidgetWebDetail()
        + "}";
  }

  /**
   * Mutable staging copy of the arguments; build passes its map to the private constructor, which
   * copies it, so one Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(WidgetWebFragmentArgs original) {
      // Starts from an existing instance's values; because they are copied, the original stays
      // unchanged when setters run.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both arguments are required and each is rejected if null, so build never yields an instance
     * that lacks a key.
     */
    public Builder(@NonNull String KeyWebWidgetKey, @NonNull Details keyWidgetWebDetail) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    }

    @NonNull
    public WidgetWebFragmentArgs build() {
      WidgetWebFragmentArgs result = new WidgetWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyWebWidgetKey(@NonNull String KeyWebWidgetKey) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      return this;
    }

    @NonNull
    public Builder setKeyWidgetWebDetail(@NonNull Details keyWidgetWebDetail) {
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWebWidgetKey() {
      // Returns the staged value, which may differ from that of any instance already built from
      // this Builder.
      return (String) arguments.get("KeyWebWidgetKey");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Details getKeyWidgetWebDetail() {
      return (Details) arguments.get("keyWidgetWebDetail");
    }
  }
}
