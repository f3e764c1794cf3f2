/*
 * Carries eight named arguments between a Bundle or SavedStateHandle and typed getters. Both
 * static factories read the keys in a fixed order into one string-keyed map and throw
 * IllegalArgumentException at the first absent key, so any instance they return holds all eight
 * entries. The all-values Builder constructor also fills all eight, and the copying constructor
 * copies them. toBundle and toSavedStateHandle write the map back under the same keys and types,
 * so reading their output with the matching factory gives an equal object. equals, hashCode and
 * toString all read through the getters rather than the map.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The map is private and this class has no setters, so values change only by copying into a
 * Builder, setting there and building a new instance.
 */
public class WebViewServicesFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, holding boxed Boolean, String or Long values that the getters
   * cast back, so an entry of the wrong type fails only when it is read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factories, which fill the map before returning the object or throw before
   * it escapes.
   */
  private WebViewServicesFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so later setter calls on that builder
   * do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private WebViewServicesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebViewServicesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewServicesFragmentArgs __result = new WebViewServicesFragmentArgs();
    // Sets the loader the Bundle uses to unpack its contents, before the first containsKey call
    // reads them.
    bundle.setClassLoader(WebViewServicesFragmentArgs.class.getClassLoader());
    // Keys are checked one after another and the first absent one throws. A Bundle missing both
    // "keyhasinject" and "arg_title" therefore reports only "keyhasinject".
    if (bundle.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget;
      // Only presence is checked, so a value of another type under this key reads back as
      // getBoolean's default false rather than being rejected.
      keyhasheadersget = bundle.getBoolean("keyhasheadersget");
      __result.arguments.put("keyhasheadersget", keyhasheadersget);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasheadersget\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyhasinject")) {
      boolean keyhasinject;
      keyhasinject = bundle.getBoolean("keyhasinject");
      __result.arguments.put("keyhasinject", keyhasinject);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasinject\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("arg_title")) {
      String argTitle;
      // containsKey is true even when the stored String is null; in that case null is put into the
      // map and later returned by getArgTitle.
      argTitle = bundle.getString("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdtoken")) {
      String keyxcdtoken;
      keyxcdtoken = bundle.getString("keyxcdtoken");
      __result.arguments.put("keyxcdtoken", keyxcdtoken);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdtoken\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxauthurl")) {
      String keyxauthurl;
      keyxauthurl = bundle.getString("keyxauthurl");
      __result.arguments.put("keyxauthurl", keyxauthurl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxauthurl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl;
      keyxcdredirecturl = bundle.getString("keyxcdredirecturl");
      __result.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdredirecturl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity;
      keyxcdsecurity = bundle.getString("keyxcdsecurity");
      __result.arguments.put("keyxcdsecurity", keyxcdsecurity);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdsecurity\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration;
      // The same presence-only check applies; getLong yields 0L for a value of another type.
      keyaccessTokenExpiration = bundle.getLong("keyaccessTokenExpiration");
      __result.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    } else {
      throw new IllegalArgumentException("Required argument \"keyaccessTokenExpiration\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all eight keys were found.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebViewServicesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle key for key and in the same order, but reads through
    // SavedStateHandle.get, which returns the stored object itself with no type default.
    WebViewServicesFragmentArgs __result = new WebViewServicesFragmentArgs();
    if (savedStateHandle.contains("keyhasheadersget")) {
      boolean keyhasheadersget;
      // Assigning the generic result to a boolean unboxes it. A stored null throws
      // NullPointerException and a value of another type throws ClassCastException, where the
      // Bundle path falls back to false.
      keyhasheadersget = savedStateHandle.get("keyhasheadersget");
      __result.arguments.put("keyhasheadersget", keyhasheadersget);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasheadersget\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyhasinject")) {
      boolean keyhasinject;
      keyhasinject = savedStateHandle.get("keyhasinject");
      __result.arguments.put("keyhasinject", keyhasinject);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasinject\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("arg_title")) {
      String argTitle;
      // The cast happens at this assignment, so a stored non-String throws ClassCastException
      // here; a stored null is kept as null.
      argTitle = savedStateHandle.get("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdtoken")) {
      String keyxcdtoken;
      keyxcdtoken = savedStateHandle.get("keyxcdtoken");
      __result.arguments.put("keyxcdtoken", keyxcdtoken);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdtoken\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxauthurl")) {
      String keyxauthurl;
      keyxauthurl = savedStateHandle.get("keyxauthurl");
      __result.arguments.put("keyxauthurl", keyxauthurl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxauthurl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdredirecturl")) {
      String keyxcdredirecturl;
      keyxcdredirecturl = savedStateHandle.get("keyxcdredirecturl");
      __result.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdredirecturl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdsecurity")) {
      String keyxcdsecurity;
      keyxcdsecurity = savedStateHandle.get("keyxcdsecurity");
      __result.arguments.put("keyxcdsecurity", keyxcdsecurity);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdsecurity\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration;
      // Unboxing to long requires a stored Long. An Integer under this key throws
      // ClassCastException instead of widening.
      keyaccessTokenExpiration = savedStateHandle.get("keyaccessTokenExpiration");
      __result.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    } else {
      throw new IllegalArgumentException("Required argument \"keyaccessTokenExpiration\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Casts and unboxes the stored Boolean. Every instance made by the factories or the Builder
   * holds this key, so the entry is never missing here.
   */
  @SuppressWarnings("unchecked")
  public boolean getKeyhasheadersget() {
    return (boolean) arguments.get("keyhasheadersget");
  }

  @SuppressWarnings("unchecked")
  public boolean getKeyhasinject() {
    return (boolean) arguments.get("keyhasinject");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getArgTitle() {
    // Returns whatever String was stored, which is null when the source held a null under this
    // key.
    return (String) arguments.get("arg_title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyxcdtoken() {
    return (String) arguments.get("keyxcdtoken");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyxauthurl() {
    return (String) arguments.get("keyxauthurl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyxcdredirecturl() {
    return (String) arguments.get("keyxcdredirecturl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyxcdsecurity() {
    return (String) arguments.get("keyxcdsecurity");
  }

  @SuppressWarnings("unchecked")
  public long getKeyaccessTokenExpiration() {
    // The cast from Object unboxes a Long; a value of any other boxed type would throw
    // ClassCastException.
    return (long) arguments.get("keyaccessTokenExpiration");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each entry with the same key and typed put method that fromBundle reads, so
    // fromBundle(args.toBundle()) equals args.
    Bundle __result = new Bundle();
    if (arguments.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget = (boolean) arguments.get("keyhasheadersget");
      __result.putBoolean("keyhasheadersget", keyhasheadersget);
    }
    if (arguments.containsKey("keyhasinject")) {
      boolean keyhasinject = (boolean) arguments.get("keyhasinject");
      __result.putBoolean("keyhasinject", keyhasinject);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.putString("arg_title", argTitle);
    }
    if (arguments.containsKey("keyxcdtoken")) {
      String keyxcdtoken = (String) arguments.get("keyxcdtoken");
      __result.putString("keyxcdtoken", keyxcdtoken);
    }
    if (arguments.containsKey("keyxauthurl")) {
      String keyxauthurl = (String) arguments.get("keyxauthurl");
      __result.putString("keyxauthurl", keyxauthurl);
    }
    if (arguments.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl = (String) arguments.get("keyxcdredirecturl");
      __result.putString("keyxcdredirecturl", keyxcdredirecturl);
    }
    if (arguments.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity = (String) arguments.get("keyxcdsecurity");
      __result.putString("keyxcdsecurity", keyxcdsecurity);
    }
    if (arguments.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration = (long) arguments.get("keyaccessTokenExpiration");
      __result.putLong("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Stores the boxed values under the same keys, so
    // fromSavedStateHandle(args.toSavedStateHandle()) reads back the same types and an equal
    // object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget = (boolean) arguments.get("keyhasheadersget");
      __result.set("keyhasheadersget", keyhasheadersget);
    }
    if (arguments.containsKey("keyhasinject")) {
      boolean keyhasinject = (boolean) arguments.get("keyhasinject");
      __result.set("keyhasinject", keyhasinject);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.set("arg_title", argTitle);
    }
    if (arguments.containsKey("keyxcdtoken")) {
      String keyxcdtoken = (String) arguments.get("keyxcdtoken");
      __result.set("keyxcdtoken", keyxcdtoken);
    }
    if (arguments.containsKey("keyxauthurl")) {
      String keyxauthurl = (String) arguments.get("keyxauthurl");
      __result.set("keyxauthurl", keyxauthurl);
    }
    if (arguments.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl = (String) arguments.get("keyxcdredirecturl");
      __result.set("keyxcdredirecturl", keyxcdredirecturl);
    }
    if (arguments.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity = (String) arguments.get("keyxcdsecurity");
      __result.set("keyxcdsecurity", keyxcdsecurity);
    }
    if (arguments.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration = (long) arguments.get("keyaccessTokenExpiration");
      __result.set("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    // Same reference is equal without comparing entries.
    if (this == object) {
      return true;
    }
    // Compares exact runtime classes rather than using instanceof, so an instance of any subclass
    // is never equal to an instance of this class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    WebViewServicesFragmentArgs that = (WebViewServicesFragmentArgs) object;
    // For each argument, presence is compared first and then the value. Since every instance holds
    // all eight keys, the value comparison is what decides.
    if (arguments.containsKey("keyhasheadersget") != that.arguments.containsKey("keyhasheadersget")) {
      return false;
    }
    // Booleans and the long are compared as unboxed primitives with !=.
    if (getKeyhasheadersget() != that.getKeyhasheadersget()) {
      return false;
    }
    if (arguments.containsKey("keyhasinject") != that.arguments.containsKey("keyhasinject")) {
      return false;
    }
    if (getKeyhasinject() != that.getKeyhasinject()) {
      return false;
    }
    if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
      return false;
    }
    // Null-aware comparison: two nulls are equal, a null and a non-null are not, and otherwise
    // String.equals decides.
    if (getArgTitle() != null ? !getArgTitle().equals(that.getArgTitle()) : that.getArgTitle() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdtoken") != that.arguments.containsKey("keyxcdtoken")) {
      return false;
    }
    if (getKeyxcdtoken() != null ? !getKeyxcdtoken().equals(that.getKeyxcdtoken()) : that.getKeyxcdtoken() != null) {
      return false;
    }
    if (arguments.containsKey("keyxauthurl") != that.arguments.containsKey("keyxauthurl")) {
      return false;
    }
    if (getKeyxauthurl() != null ? !getKeyxauthurl().equals(that.getKeyxauthurl()) : that.getKeyxauthurl() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdredirecturl") != that.arguments.containsKey("keyxcdredirecturl")) {
      return false;
    }
    if (getKeyxcdredirecturl() != null ? !getKeyxcdredirecturl().equals(that.getKeyxcdredirecturl()) : that.getKeyxcdredirecturl() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdsecurity") != that.arguments.containsKey("keyxcdsecurity")) {
      return false;
    }
    if (getKeyxcdsecurity() != null ? !getKeyxcdsecurity().equals(that.getKeyxcdsecurity()) : that.getKeyxcdsecurity() != null) {
      return false;
    }
    if (arguments.containsKey("keyaccessTokenExpiration") != that.arguments.containsKey("keyaccessTokenExpiration")) {
      return false;
    }
    if (getKeyaccessTokenExpiration() != that.getKeyaccessTokenExpiration()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the eight values in the same order equals checks them, multiplying by 31 at each step.
    // Equal objects therefore give equal hashes, and int overflow wraps silently. With both
    // booleans true, result goes 31*1+1 = 32, then 31*32+1 = 993 before the strings are mixed in.
    int result = 1;
    result = 31 * result + (getKeyhasheadersget() ? 1 : 0);
    result = 31 * result + (getKeyhasinject() ? 1 : 0);
    result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
    result = 31 * result + (getKeyxcdtoken() != null ? getKeyxcdtoken().hashCode() : 0);
    result = 31 * result + (getKeyxauthurl() != null ? getKeyxauthurl().hashCode() : 0);
    result = 31 * result + (getKeyxcdredirecturl() != null ? getKeyxcdredirecturl().hashCode() : 0);
    result = 31 * result + (getKeyxcdsecurity() != null ? getKeyxcdsecurity().hashCode() : 0);
    // Reduces the 64-bit value to 32 bits by XOR-ing its high half into the low half. For
    // 0x100000002 the high half is 1, the XOR gives 0x100000003, and the int cast keeps the low
    // bits, 3.
    result = 31 * result + (int) (getKeyaccessTokenExpiration() ^ (getKeyaccessTokenExpiration() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Lists every value through its getter in declaration order. Strings appear verbatim, and a
    // null prints as "null".
    return "WebViewServicesFragmentArgs{"
        + "keyhasheadersget=" + getKeyhasheadersget()
        + ", keyhasinject=" + getKeyhasinject()
        + ", argTitle=" + getArgTitle()
        + ", keyxcdtoken=" + getKeyxcdtoken()
        + ", keyxauthurl=" + getKeyxauthurl()
        + ", keyxcdredirecturl=" + getKeyxcdredirecturl()
        + ", keyxcdsecurity=" + getKeyxcdsecurity()
        + ", keyaccessTokenExpiration=" + getKeyaccessTokenExpiration()
        + "}";
  }

  /**
   * Mutable staging area for the same eight entries. build copies them into a new object, so one
   * builder can produce several differing instances.
   */
  public static final class Builder {
    /**
     * Uses the same key names and boxed types as the outer map; these must match the keys the
     * outer getters and factories use.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WebViewServicesFragmentArgs original) {
      // Starts from all entries of an existing object, so single values can be changed with the
      // setters while the original stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean keyhasheadersget, boolean keyhasinject, @NonNull String argTitle,
        @NonNull String keyxcdtoken, @NonNull String keyxauthurl,
        @NonNull String keyxcdredirecturl, @NonNull String keyxcdsecurity,
        long keyaccessTokenExpiration) {
      // Puts all eight keys at once, which keeps the rule that every built object holds each
      // argument. The @NonNull annotations are not checked here, so a null String is stored as
      // passed.
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      this.arguments.put("keyhasinject", keyhasinject);
      this.arguments.put("arg_title", argTitle);
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      this.arguments.put("keyxauthurl", keyxauthurl);
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }

    @NonNull
    public WebViewServicesFragmentArgs build() {
      // The private constructor copies this map, so build can be called again after further setter
      // calls without altering results already returned.
      WebViewServicesFragmentArgs result = new WebViewServicesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyhasheadersget(boolean keyhasheadersget) {
      // Each setter overwrites the existing entry under its key and returns this, so calls can be
      // chained before build.
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      return this;
    }

    @NonNull
    public Builder setKeyhasinject(boolean keyhasinject) {
      this.arguments.put("keyhasinject", keyhasinject);
      return this;
    }

    @NonNull
    public Builder setArgTitle(@NonNull String argTitle) {
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    @NonNull
    public Builder setKeyxcdtoken(@NonNull String keyxcdtoken) {
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      return this;
    }

    @NonNull
    public Builder setKeyxauthurl(@NonNull String keyxauthurl) {
      this.arguments.put("keyxauthurl", keyxauthurl);
      return this;
    }

    @NonNull
    public Builder setKeyxcdredirecturl(@NonNull String keyxcdredirecturl) {
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      return this;
    }

    @NonNull
    public Builder setKeyxcdsecurity(@NonNull String keyxcdsecurity) {
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      return this;
    }

    @NonNull
    public Builder setKeyaccessTokenExpiration(long keyaccessTokenExpiration) {
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasheadersget() {
      // Builder getters cast and unbox exactly like the outer getters. The builder's map always
      // holds all eight keys, so they read the current staged values.
      return (boolean) arguments.get("keyhasheadersget");
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasinject() {
      return (boolean) arguments.get("keyhasinject");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyxcdtoken() {
      return (String) arguments.get("keyxcdtoken");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyxauthurl() {
      return (String) arguments.get("keyxauthurl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyxcdredirecturl() {
      return (String) arguments.get("keyxcdredirecturl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyxcdsecurity() {
      return (String) arguments.get("keyxcdsecurity");
    }

    @SuppressWarnings("unchecked")
    public long getKeyaccessTokenExpiration() {
      return (long) arguments.get("keyaccessTokenExpiration");
    }
  }
}
