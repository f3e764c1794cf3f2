/*
 * Holds the arguments of the other-service screen: one optional string, "key_menu", that defaults
 * to the empty string. Instances come from a Bundle through fromBundle, from a SavedStateHandle
 * through fromSavedStateHandle, or from the Builder, and they convert back with toBundle and
 * toSavedStateHandle. Both read paths always store a non-null value under the key. A Builder whose
 * setter was never called leaves the map empty instead.
 */
package net.cyritro.campusdigital.view.fragment.otherService;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OtherServiceFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value; the map is raw, so the getters cast.
     */
    private final HashMap arguments = new HashMap();

    private OtherServiceFragmentArgs() {
    }

    private OtherServiceFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's map, so later changes to the builder do not alter this instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static OtherServiceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OtherServiceFragmentArgs __result = new OtherServiceFragmentArgs();
        // The class loader is set before reading so that Bundle values of app classes can be
        // unmarshalled.
        bundle.setClassLoader(OtherServiceFragmentArgs.class.getClassLoader());
        // A missing key falls back to "", but a key that is present with a null value throws. For
        // example, an empty Bundle gives getKeyMenu() equal to "", while a Bundle with key_menu
        // mapped to null throws IllegalArgumentException.
        if (bundle.containsKey("key_menu")) {
            String keyMenu;
            keyMenu = bundle.getString("key_menu");
            if (keyMenu == null) {
                throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("key_menu", keyMenu);
        } else {
            __result.arguments.put("key_menu", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static OtherServiceFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        OtherServiceFragmentArgs __result = new OtherServiceFragmentArgs();
        // Follows the same rules as fromBundle, with no class loader step.
        if (savedStateHandle.contains("key_menu")) {
            String keyMenu;
            keyMenu = savedStateHandle.get("key_menu");
            if (keyMenu == null) {
                throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("key_menu", keyMenu);
        } else {
            __result.arguments.put("key_menu", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyMenu() {
        // Returns null only for an instance built from a Builder whose setKeyMenu was never
        // called.
        return (String) arguments.get("key_menu");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("key_menu")) {
            String keyMenu = (String) arguments.get("key_menu");
            __result.putString("key_menu", keyMenu);
        } else {
            // Writes "" for a missing key, so reading the Bundle back with fromBundle gives the
            // same value as the default.
            __result.putString("key_menu", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("key_menu")) {
            String keyMenu = (String) arguments.get("key_menu");
            __result.set("key_menu", keyMenu);
        } else {
            __result.set("key_menu", "");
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
        OtherServiceFragmentArgs that = (OtherServiceFragmentArgs) object;
        // Both presence and value must match, so an instance from an unset Builder is not equal to
        // one holding "", even though both produce the same Bundle.
        if (arguments.containsKey("key_menu") != that.arguments.containsKey("key_menu")) {
            return false;
        }
        if (getKeyMenu() != null ? !getKeyMenu().equals(that.getKeyMenu()) : that.getKeyMenu() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: for keyMenu "" the hash is 31*1+0 = 31, the same as for a missing value,
        // because "".hashCode() is 0.
        result = 31 * result + (getKeyMenu() != null ? getKeyMenu().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OtherServiceFragmentArgs{"
                + "keyMenu=" + getKeyMenu()
                + "}";
    }

    /**
     * A mutable builder; build copies its map, so one builder can produce several independent
     * instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts with an empty map, which leaves key_menu unset rather than "".
         */
        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull OtherServiceFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public OtherServiceFragmentArgs build() {
            OtherServiceFragmentArgs result = new OtherServiceFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setKeyMenu(@NonNull String keyMenu) {
            // Rejects null, so the builder cannot hold a value that fromBundle would refuse.
            if (keyMenu == null) {
                throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key_menu", keyMenu);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getKeyMenu() {
            return (String) arguments.get("key_menu");
        }
    }
}
