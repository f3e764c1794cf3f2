/*
 * Carries a required page URL and a required but nullable title into the thank-you web screen, and
 * converts them to and from a Bundle or SavedStateHandle. The readers insist that both keys exist
 * and that arg_url is non-null, while arg_title may be stored as null. Neither key has a default
 * value. The writers copy whichever keys the map holds without checking them, and the Builder
 * requires the URL at construction and copies its map into each instance it builds.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ThanYouPageWebFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ThanYouPageWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ThanYouPageWebFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ThanYouPageWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ThanYouPageWebFragmentArgs __result = new ThanYouPageWebFragmentArgs();
    // Sets the class loader on the caller's Bundle before reading, which changes that Bundle as
    // well.
    bundle.setClassLoader(ThanYouPageWebFragmentArgs.class.getClassLoader());
    // arg_url is checked first, so a Bundle missing both keys reports only the URL as missing.
    if (bundle.containsKey("arg_url")) {
      String argUrl;
      argUrl = bundle.getString("arg_url");
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arg_url", argUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("arg_title")) {
      String argTitle;
      // getString returns null for a key that holds null, and that null is kept; only a missing
      // key is an error.
      argTitle = bundle.getString("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ThanYouPageWebFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ThanYouPageWebFragmentArgs __result = new ThanYouPageWebFragmentArgs();
    // Applies the same rules as fromBundle, but reads from the handle's stored values.
    if (savedStateHandle.contains("arg_url")) {
      String argUrl;
      argUrl = savedStateHandle.get("arg_url");
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arg_url", argUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_url\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("arg_title")) {
      String argTitle;
      argTitle = savedStateHandle.get("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getArgUrl() {
    // Non-null for any instance from fromBundle, fromSavedStateHandle or a Builder, because each
    // of them rejects a null URL.
    return (String) arguments.get("arg_url");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getArgTitle() {
    return (String) arguments.get("arg_title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys that are present. arg_title is written even when it is null, so
    // fromBundle later finds the key and a round trip keeps the null title.
    if (arguments.containsKey("arg_url")) {
      String argUrl = (String) arguments.get("arg_url");
      __result.putString("arg_url", argUrl);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.putString("arg_title", argTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("arg_url")) {
      String argUrl = (String) arguments.get("arg_url");
      __result.set("arg_url", argUrl);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.set("arg_title", argTitle);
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
    ThanYouPageWebFragmentArgs that = (ThanYouPageWebFragmentArgs) object;
    // Compares presence and then value, first for the URL and then for the title.
    if (arguments.containsKey("arg_url") != that.arguments.containsKey("arg_url")) {
      return false;
    }
    if (getArgUrl() != null ? !getArgUrl().equals(that.getArgUrl()) : that.getArgUrl() != null) {
      return false;
    }
    if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
      return false;
    }
    if (getArgTitle() != null ? !getArgTitle().equals(that.getArgTitle()) : that.getArgTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with URL hash u and a null title, result is 31 * (31 * 1 + u) + 0 = 961 + 31u.
    result = 31 * result + (getArgUrl() != null ? getArgUrl().hashCode() : 0);
    result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ThanYouPageWebFragmentArgs{"
        + "argUrl=" + getArgUrl()
        + ", argTitle=" + getArgTitle()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Puts both keys at once, so every built instance has both of them. The readers require this
     * after a toBundle or toSavedStateHandle round trip.
     */
    public Builder(@NonNull String argUrl, @Nullable String argTitle) {
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      this.arguments.put("arg_title", argTitle);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ThanYouPageWebFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ThanYouPageWebFragmentArgs build() {
      // The constructor copies the map, so calls to setArgUrl or setArgTitle after build do not
      // affect the returned args.
      ThanYouPageWebFragmentArgs result = new ThanYouPageWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setArgUrl(@NonNull String argUrl) {
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      return this;
    }

    @NonNull
    public Builder setArgTitle(@Nullable String argTitle) {
      // Null is accepted and stored, which keeps the key present for the readers that require it.
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getArgUrl() {
      return (String) arguments.get("arg_url");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }
  }
}
