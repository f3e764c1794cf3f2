/*
 * Carries the single "url_key" string argument for the carousel banner web view screen between
 * navigation bundles, saved state and code. fromBundle and fromSavedStateHandle read the key into
 * a private map and throw when it is absent. toBundle and toSavedStateHandle write it back out.
 * Builder assembles an instance from a URL or edits a copy of an existing one. Accessors, equality
 * and hashing all read the same map.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CarouselBannerWebViewArgs implements NavArgs {
  /**
   * Shared by every accessor; holds at most the "url_key" entry, and that entry may map to null.
   */
  private final HashMap arguments = new HashMap();

  private CarouselBannerWebViewArgs() {
  }

  private CarouselBannerWebViewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CarouselBannerWebViewArgs fromBundle(@NonNull Bundle bundle) {
    CarouselBannerWebViewArgs __result = new CarouselBannerWebViewArgs();
    // Set before any read so that values unparcelled from the bundle resolve against this app's
    // classes.
    bundle.setClassLoader(CarouselBannerWebViewArgs.class.getClassLoader());
    // Only the key's presence is required: a key mapped to null passes this check and leaves
    // getUrlKey returning null.
    if (bundle.containsKey("url_key")) {
      String urlKey;
      urlKey = bundle.getString("url_key");
      __result.arguments.put("url_key", urlKey);
    }
    else {
      throw new IllegalArgumentException("Required argument \"url_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CarouselBannerWebViewArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CarouselBannerWebViewArgs __result = new CarouselBannerWebViewArgs();
    if (savedStateHandle.contains("url_key")) {
      String urlKey;
      urlKey = savedStateHandle.get("url_key");
      __result.arguments.put("url_key", urlKey);
    }
    else {
      throw new IllegalArgumentException("Required argument \"url_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUrlKey() {
    // Returns null both when the key maps to null and when it was never stored.
    return (String) arguments.get("url_key");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Skipped when the key is absent, so an empty instance becomes an empty bundle, which
    // fromBundle would then reject.
    if (arguments.containsKey("url_key")) {
      String urlKey = (String) arguments.get("url_key");
      __result.putString("url_key", urlKey);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("url_key")) {
      String urlKey = (String) arguments.get("url_key");
      __result.set("url_key", urlKey);
    }
    return __result;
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
    CarouselBannerWebViewArgs that = (CarouselBannerWebViewArgs) object;
    if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
      return false;
    }
    if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null URL hashes to 31, and any other URL hashes to 31 plus the string's own hash.
    result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CarouselBannerWebViewArgs{"
        + "urlKey=" + getUrlKey()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CarouselBannerWebViewArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String urlKey) {
      this.arguments.put("url_key", urlKey);
    }

    @NonNull
    public CarouselBannerWebViewArgs build() {
      // The private constructor copies the map, so later setUrlKey calls on this builder leave
      // instances already built unchanged.
      CarouselBannerWebViewArgs result = new CarouselBannerWebViewArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUrlKey(String urlKey) {
      this.arguments.put("url_key", urlKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getUrlKey() {
      return (String) arguments.get("url_key");
    }
  }
}
