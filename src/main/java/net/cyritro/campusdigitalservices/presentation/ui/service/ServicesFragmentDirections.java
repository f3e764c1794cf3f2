/*
 * Builds the two navigation requests that leave the services screen: one to the web view services
 * screen with eight values, and one to the terms-and-conditions container with two typed values.
 * Each request class keeps its values in a private map keyed by the same strings the destination
 * reads. getArguments copies that map into a Bundle when the navigation library asks for it. The
 * web view request receives every value in its constructor, and its setters only overwrite them;
 * the terms request starts empty, and its getArguments fills in defaults for anything not set.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType;
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin;

public class ServicesFragmentDirections {
  private ServicesFragmentDirections() {
  }

  /**
   * Requires all eight values up front, so the returned request never lacks a key and its
   * primitive getters can unbox without a presence check.
   */
  @NonNull
  public static ServicesFragmentDirections.ActionServicesFragmentToWebViewServicesFragment actionServicesFragmentToWebViewServicesFragment(
      boolean keyhasheadersget, boolean keyhasinject, String argtitle, String keyxcdtoken,
      String keyxauthurl, String keyxcdredirecturl, String keyxcdsecurity,
      long keyaccessTokenExpiration) {
    // Passes the values straight through in the same order; the title and the other strings may be
    // null, and no value is checked.
    return new ServicesFragmentDirections.ActionServicesFragmentToWebViewServicesFragment(keyhasheadersget, keyhasinject, argtitle, keyxcdtoken, keyxauthurl, keyxcdredirecturl, keyxcdsecurity, keyaccessTokenExpiration);
  }

  @NonNull
  public static ServicesFragmentDirections.ActionServicesFragmentToTermsConditionContainerFragment actionServicesFragmentToTermsConditionContainerFragment(
      ) {
    // Returns a request with nothing set; the caller adds contentEmitter and, if needed, the
    // origin params before navigating.
    return new ServicesFragmentDirections.ActionServicesFragmentToTermsConditionContainerFragment();
  }

  /**
   * Implements NavDirections so a NavController can take it directly: getActionId picks the graph
   * action and getArguments supplies the Bundle.
   */
  public static class ActionServicesFragmentToWebViewServicesFragment implements NavDirections {
    /**
     * Holds all eight keys from construction on; the two booleans and the long are stored boxed,
     * as Boolean and Long.
     */
    private final HashMap arguments = new HashMap();

    private ActionServicesFragmentToWebViewServicesFragment(boolean keyhasheadersget,
        boolean keyhasinject, String argtitle, String keyxcdtoken, String keyxauthurl,
        String keyxcdredirecturl, String keyxcdsecurity, long keyaccessTokenExpiration) {
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      this.arguments.put("keyhasinject", keyhasinject);
      // Stored under "arg_title" while the parameter and accessors use argTitle, so the
      // destination has to read the underscored key.
      this.arguments.put("arg_title", argtitle);
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      this.arguments.put("keyxauthurl", keyxauthurl);
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }

    /**
     * Each setter replaces one entry and returns this, so calls can be chained after the factory
     * and before navigating.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyhasheadersget(boolean keyhasheadersget) {
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyhasinject(boolean keyhasinject) {
      this.arguments.put("keyhasinject", keyhasinject);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setArgTitle(@Nullable String argTitle) {
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyxcdtoken(@Nullable String keyxcdtoken) {
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyxauthurl(@Nullable String keyxauthurl) {
      this.arguments.put("keyxauthurl", keyxauthurl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyxcdredirecturl(
        @Nullable String keyxcdredirecturl) {
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyxcdsecurity(
        @Nullable String keyxcdsecurity) {
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToWebViewServicesFragment setKeyaccessTokenExpiration(
        long keyaccessTokenExpiration) {
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For instances from the constructor, every containsKey check here is true; a null string is
      // still written, as a key holding null.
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
        // Unboxes the stored Long; a value that arrived through the long parameter cannot be null
        // here.
        long keyaccessTokenExpiration = (long) arguments.get("keyaccessTokenExpiration");
        __result.putLong("keyaccessTokenExpiration", keyaccessTokenExpiration);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_servicesFragment_to_webViewServicesFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasheadersget() {
      // Casts and unboxes directly; this relies on the key never holding null, which the
      // boolean-typed constructor and setter guarantee.
      return (boolean) arguments.get("keyhasheadersget");
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasinject() {
      return (boolean) arguments.get("keyhasinject");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getKeyxcdtoken() {
      return (String) arguments.get("keyxcdtoken");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getKeyxauthurl() {
      return (String) arguments.get("keyxauthurl");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getKeyxcdredirecturl() {
      return (String) arguments.get("keyxcdredirecturl");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getKeyxcdsecurity() {
      return (String) arguments.get("keyxcdsecurity");
    }

    @SuppressWarnings("unchecked")
    public long getKeyaccessTokenExpiration() {
      // Same unboxing as the other primitives; the stored Long always came from a long parameter.
      return (long) arguments.get("keyaccessTokenExpiration");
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
      ActionServicesFragmentToWebViewServicesFragment that = (ActionServicesFragmentToWebViewServicesFragment) object;
      // Each field is compared first by key presence and then by value, and the first difference
      // returns false.
      if (arguments.containsKey("keyhasheadersget") != that.arguments.containsKey("keyhasheadersget")) {
        return false;
      }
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
      // Two null titles count as equal; a null title and a non-null title do not. The other
      // strings follow the same rule.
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
      // Compares the two primitive longs after unboxing both sides.
      if (getKeyaccessTokenExpiration() != that.getKeyaccessTokenExpiration()) {
        return false;
      }
      // The action id is fixed per class, so after the getClass check this never differs; it keeps
      // equals in step with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans contribute 1 or 0, and strings contribute their hash or 0 for null, in
      // declaration order; each step multiplies the running total by 31.
      result = 31 * result + (getKeyhasheadersget() ? 1 : 0);
      result = 31 * result + (getKeyhasinject() ? 1 : 0);
      result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
      result = 31 * result + (getKeyxcdtoken() != null ? getKeyxcdtoken().hashCode() : 0);
      result = 31 * result + (getKeyxauthurl() != null ? getKeyxauthurl().hashCode() : 0);
      result = 31 * result + (getKeyxcdredirecturl() != null ? getKeyxcdredirecturl().hashCode() : 0);
      result = 31 * result + (getKeyxcdsecurity() != null ? getKeyxcdsecurity().hashCode() : 0);
      // Folds the 64-bit expiry into 32 bits by XORing its high and low halves, as Long.hashCode
      // does. For example, 0x1_0000_0001 gives 1 ^ 1 = 0, and 5 gives 5.
      result = 31 * result + (int) (getKeyaccessTokenExpiration() ^ (getKeyaccessTokenExpiration() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and then all eight values, in declaration order.
      return "ActionServicesFragmentToWebViewServicesFragment(actionId=" + getActionId() + "){"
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
  }

  /**
   * Unlike the web view request, this one's constructor stores nothing, so unset keys are covered
   * by the defaults in getArguments.
   */
  public static class ActionServicesFragmentToTermsConditionContainerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionServicesFragmentToTermsConditionContainerFragment() {
  }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToTermsConditionContainerFragment setContentEmitter(
        @NonNull LegalTermsType contentEmitter) {
      // Checked at runtime so that any stored contentEmitter is non-null; the fallback value comes
      // from getArguments instead.
      if (contentEmitter == null) {
        throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentEmitter", contentEmitter);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionServicesFragmentToTermsConditionContainerFragment setEventUserTermsAcceptedOriginParams(
        @Nullable EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams) {
      // Accepts null and stores it, which makes the key present with a null value; getArguments
      // then writes it through putParcelable.
      this.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contentEmitter")) {
        LegalTermsType contentEmitter = (LegalTermsType) arguments.get("contentEmitter");
        // Chooses the write by the declared type: Parcelable first, then Serializable, which
        // covers enums; a type that is neither throws when the arguments are built.
        if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || contentEmitter == null) {
          __result.putParcelable("contentEmitter", Parcelable.class.cast(contentEmitter));
        } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
          __result.putSerializable("contentEmitter", Serializable.class.cast(contentEmitter));
        } else {
          throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset contentEmitter is sent as LegalTermsType.None, so the destination always finds
        // this key.
        __result.putSerializable("contentEmitter", LegalTermsType.None);
      }
      if (arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
        EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
        // Uses the same type-based choice as contentEmitter; a null value takes the first branch
        // and is stored as a key with no value.
        if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
          __result.putParcelable("eventUserTermsAcceptedOriginParams", Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
        } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class)) {
          __result.putSerializable("eventUserTermsAcceptedOriginParams", Serializable.class.cast(eventUserTermsAcceptedOriginParams));
        } else {
          throw new UnsupportedOperationException(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset params value is still written, as a key mapped to null, so the destination sees
        // the key present but empty.
        __result.putSerializable("eventUserTermsAcceptedOriginParams", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class; the navigation graph defines which destination this action leads to.
      return R.id.action_servicesFragment_to_termsConditionContainerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LegalTermsType getContentEmitter() {
      // Returns null until setContentEmitter is called, even though getArguments would send None.
      return (LegalTermsType) arguments.get("contentEmitter");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams(
        ) {
      return (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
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
      ActionServicesFragmentToTermsConditionContainerFragment that = (ActionServicesFragmentToTermsConditionContainerFragment) object;
      // Key presence is compared separately because an explicitly set null params value and an
      // unset one look the same through the getter but differ in the map.
      if (arguments.containsKey("contentEmitter") != that.arguments.containsKey("contentEmitter")) {
        return false;
      }
      if (getContentEmitter() != null ? !getContentEmitter().equals(that.getContentEmitter()) : that.getContentEmitter() != null) {
        return false;
      }
      if (arguments.containsKey("eventUserTermsAcceptedOriginParams") != that.arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
        return false;
      }
      // Delegates to the params type's own equals, so that type decides what counts as the same
      // origin.
      if (getEventUserTermsAcceptedOriginParams() != null ? !getEventUserTermsAcceptedOriginParams().equals(that.getEventUserTermsAcceptedOriginParams()) : that.getEventUserTermsAcceptedOriginParams() != null) {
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
      result = 31 * result + (getContentEmitter() != null ? getContentEmitter().hashCode() : 0);
      // A null params value contributes 0, so an explicit null and an unset value hash alike while
      // equals still tells them apart.
      result = 31 * result + (getEventUserTermsAcceptedOriginParams() != null ? getEventUserTermsAcceptedOriginParams().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionServicesFragmentToTermsConditionContainerFragment(actionId=" + getActionId() + "){"
          + "contentEmitter=" + getContentEmitter()
          + ", eventUserTermsAcceptedOriginParams=" + getEventUserTermsAcceptedOriginParams()
          + "}";
    }
  }
}
