/*
 * Holds the two arguments for the terms-and-conditions container screen: a required LegalTermsType
 * content value and an optional analytics origin parameter object. Values can be read from a
 * Bundle or from a SavedStateHandle; both readers fall back to LegalTermsType.None and null when a
 * key is missing. They can be written back out the same two ways. All values live in one private
 * map keyed by argument name. The Builder edits its own map and copies it into a fresh instance on
 * build, so a built instance does not change when the builder is reused.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin;

@SuppressWarnings("unused")
public class TermsConditionContainerFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names used in the Bundle and the SavedStateHandle. After fromBundle or
     * fromSavedStateHandle, both keys are always present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private TermsConditionContainerFragmentArgs() {
    }

    private TermsConditionContainerFragmentArgs(HashMap argumentsMap) {
        // putAll copies the builder's entries into this instance's own map, so later builder
        // setters do not reach an already built object; the value objects themselves are shared,
        // not copied.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TermsConditionContainerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TermsConditionContainerFragmentArgs __result = new TermsConditionContainerFragmentArgs();
        // Pointing the Bundle at this class's loader lets it find the app's own classes when it
        // unmarshals the two argument values.
        bundle.setClassLoader(TermsConditionContainerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contentEmitter")) {
            // The value is read only when LegalTermsType implements Parcelable or Serializable;
            // otherwise reading fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || Serializable.class.isAssignableFrom(LegalTermsType.class)) {
                LegalTermsType contentEmitter = (LegalTermsType) bundle.get("contentEmitter");
                // A key that is present with a null value is rejected, unlike a missing key, which
                // gets the None default below.
                if (contentEmitter == null) {
                    throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("contentEmitter", contentEmitter);
            } else {
                throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key defaults to LegalTermsType.None, so getContentEmitter has a value for
            // any Bundle that lacks contentEmitter.
            __result.arguments.put("contentEmitter", LegalTermsType.None);
        }
        if (bundle.containsKey("eventUserTermsAcceptedOriginParams")) {
            if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class) || Serializable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class)) {
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) bundle.get("eventUserTermsAcceptedOriginParams");
                // Unlike contentEmitter, a null here is accepted and stored as is.
                __result.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
            } else {
                throw new UnsupportedOperationException(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Storing an explicit null keeps the key present, which equals and toBundle test with
            // containsKey.
            __result.arguments.put("eventUserTermsAcceptedOriginParams", null);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TermsConditionContainerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        TermsConditionContainerFragmentArgs __result = new TermsConditionContainerFragmentArgs();
        // Same rules as fromBundle: a missing key gives None and a present-but-null value throws.
        // There is no Parcelable/Serializable type check before the cast.
        if (savedStateHandle.contains("contentEmitter")) {
            LegalTermsType contentEmitter = (LegalTermsType) savedStateHandle.get("contentEmitter");
            if (contentEmitter == null) {
                throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contentEmitter", contentEmitter);
        } else {
            __result.arguments.put("contentEmitter", LegalTermsType.None);
        }
        if (savedStateHandle.contains("eventUserTermsAcceptedOriginParams")) {
            // A stored value of another type makes this cast throw ClassCastException.
            EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) savedStateHandle.get("eventUserTermsAcceptedOriginParams");
            __result.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
        } else {
            __result.arguments.put("eventUserTermsAcceptedOriginParams", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LegalTermsType getContentEmitter() {
        // Returns null only for an instance built from an empty Builder without setContentEmitter,
        // since every other path stores a non-null value.
        return (LegalTermsType) arguments.get("contentEmitter");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams() {
        return (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("contentEmitter")) {
            LegalTermsType contentEmitter = (LegalTermsType) arguments.get("contentEmitter");
            // A null value takes the Parcelable branch even when the type is only Serializable,
            // because Parcelable.class.cast(null) succeeds and putParcelable stores a null entry.
            // Non-null values use Parcelable first, then Serializable.
            if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || contentEmitter == null) {
                __result.putParcelable("contentEmitter", (Parcelable) Parcelable.class.cast(contentEmitter));
            } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
                __result.putSerializable("contentEmitter", (Serializable) Serializable.class.cast(contentEmitter));
            } else {
                throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Reached only for an instance built from a Builder without setContentEmitter. The
            // Bundle still gets the None default, so a later fromBundle sees None.
            __result.putSerializable("contentEmitter", LegalTermsType.None);
        }
        if (arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
            EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
            // Same Parcelable-first choice as for contentEmitter; a null origin goes in as a null
            // Parcelable entry.
            if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
                __result.putParcelable("eventUserTermsAcceptedOriginParams", (Parcelable) Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
            } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class)) {
                __result.putSerializable("eventUserTermsAcceptedOriginParams", (Serializable) Serializable.class.cast(eventUserTermsAcceptedOriginParams));
            } else {
                throw new UnsupportedOperationException(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing origin is written as an explicit null, so fromBundle later finds the key
            // and reads null.
            __result.putSerializable("eventUserTermsAcceptedOriginParams", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but writes into a new SavedStateHandle through set, using the same type
        // branches and the same default for a missing key.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("contentEmitter")) {
            LegalTermsType contentEmitter = (LegalTermsType) arguments.get("contentEmitter");
            if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || contentEmitter == null) {
                __result.set("contentEmitter", (Parcelable) Parcelable.class.cast(contentEmitter));
            } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
                __result.set("contentEmitter", (Serializable) Serializable.class.cast(contentEmitter));
            } else {
                throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The None default matches fromSavedStateHandle, so a round trip through the handle
            // yields the same content type.
            __result.set("contentEmitter", LegalTermsType.None);
        }
        if (arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
            EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
            if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
                __result.set("eventUserTermsAcceptedOriginParams", (Parcelable) Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
            } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class)) {
                __result.set("eventUserTermsAcceptedOriginParams", (Serializable) Serializable.class.cast(eventUserTermsAcceptedOriginParams));
            } else {
                throw new UnsupportedOperationException(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("eventUserTermsAcceptedOriginParams", null);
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
        TermsConditionContainerFragmentArgs that = (TermsConditionContainerFragmentArgs) object;
        // Key presence is compared first, so an instance with an explicit null origin differs from
        // one missing that key, even though both getters return null.
        if (arguments.containsKey("contentEmitter") != that.arguments.containsKey("contentEmitter")) {
            return false;
        }
        if (getContentEmitter() != null ? !getContentEmitter().equals(that.getContentEmitter()) : that.getContentEmitter() != null) {
            return false;
        }
        if (arguments.containsKey("eventUserTermsAcceptedOriginParams") != that.arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
            return false;
        }
        if (getEventUserTermsAcceptedOriginParams() != null ? !getEventUserTermsAcceptedOriginParams().equals(that.getEventUserTermsAcceptedOriginParams()) : that.getEventUserTermsAcceptedOriginParams() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // No action id is mixed in here; with both values null the result is 31*(31*1+0)+0 = 961.
        result = 31 * result + (getContentEmitter() != null ? getContentEmitter().hashCode() : 0);
        result = 31 * result + (getEventUserTermsAcceptedOriginParams() != null ? getEventUserTermsAcceptedOriginParams().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TermsConditionContainerFragmentArgs{"
                + "contentEmitter=" + getContentEmitter()
                + ", eventUserTermsAcceptedOriginParams=" + getEventUserTermsAcceptedOriginParams()
                + "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        /**
         * The no-argument constructor leaves this map empty, so the getters return null until the
         * setters run; the copy constructor starts from the other instance's entries instead.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        public Builder(@NonNull
                       TermsConditionContainerFragmentArgs original) {
            // Copies every entry, explicit null origins included, so calling build without changes
            // gives an instance equal to the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TermsConditionContainerFragmentArgs build() {
            // The new instance copies this map, so the builder can keep being changed and reused
            // to build further instances.
            TermsConditionContainerFragmentArgs result = new TermsConditionContainerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setContentEmitter(@NonNull
                                         LegalTermsType contentEmitter) {
            // Rejects null when the value is set, so the builder never stores a null content type;
            // the origin setter has no such check.
            if (contentEmitter == null) {
                throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentEmitter", contentEmitter);
            return this;
        }

        @NonNull
        public Builder setEventUserTermsAcceptedOriginParams(
                @Nullable
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams) {
            this.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public LegalTermsType getContentEmitter() {
            return (LegalTermsType) arguments.get("contentEmitter");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams() {
            return (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
        }
    }
}
