/*
 * Holds the two arguments of the first pre-login screen, "param1" and "param2", both nullable
 * strings with no default. fromBundle and fromSavedStateHandle require each key to be present,
 * checking param1 before param2, but accept a null value. toBundle and toSavedStateHandle write
 * back only the keys present in the map. The Builder's main constructor takes both values up
 * front, so every instance, whether parsed or built, carries both keys.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PreLoginFirstFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value; the map is raw, so reads are cast to String.
     */
    private final HashMap arguments = new HashMap();

    private PreLoginFirstFragmentArgs() {
    }

    private PreLoginFirstFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's map, so later builder changes do not reach this instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static PreLoginFirstFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PreLoginFirstFragmentArgs __result = new PreLoginFirstFragmentArgs();
        // The class loader is set before reading so that Bundle values of app classes can be
        // unmarshalled.
        bundle.setClassLoader(PreLoginFirstFragmentArgs.class.getClassLoader());
        // The requirement is on presence, not value: a Bundle with param1 mapped to null passes
        // and getParam1 returns null, while a Bundle without the key throws. Because the checks
        // run in order, a Bundle missing both keys reports param1.
        if (bundle.containsKey("param1")) {
            String param1;
            param1 = bundle.getString("param1");
            __result.arguments.put("param1", param1);
        } else {
            throw new IllegalArgumentException("Required argument \"param1\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("param2")) {
            String param2;
            param2 = bundle.getString("param2");
            __result.arguments.put("param2", param2);
        } else {
            throw new IllegalArgumentException("Required argument \"param2\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static PreLoginFirstFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        PreLoginFirstFragmentArgs __result = new PreLoginFirstFragmentArgs();
        // Follows the same presence rules and order as fromBundle.
        if (savedStateHandle.contains("param1")) {
            String param1;
            param1 = savedStateHandle.get("param1");
            __result.arguments.put("param1", param1);
        } else {
            throw new IllegalArgumentException("Required argument \"param1\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("param2")) {
            String param2;
            param2 = savedStateHandle.get("param2");
            __result.arguments.put("param2", param2);
        } else {
            throw new IllegalArgumentException("Required argument \"param2\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam1() {
        // Returns null when the caller supplied null; the key itself is present in every instance.
        return (String) arguments.get("param1");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam2() {
        return (String) arguments.get("param2");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances made by this class, so both keys are written, null values
        // included, and the Bundle passes the presence checks in fromBundle.
        if (arguments.containsKey("param1")) {
            String param1 = (String) arguments.get("param1");
            __result.putString("param1", param1);
        }
        if (arguments.containsKey("param2")) {
            String param2 = (String) arguments.get("param2");
            __result.putString("param2", param2);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Mirrors toBundle key for key.
        if (arguments.containsKey("param1")) {
            String param1 = (String) arguments.get("param1");
            __result.set("param1", param1);
        }
        if (arguments.containsKey("param2")) {
            String param2 = (String) arguments.get("param2");
            __result.set("param2", param2);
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
        PreLoginFirstFragmentArgs that = (PreLoginFirstFragmentArgs) object;
        // Each parameter is compared on presence and then on value, and two nulls count as equal.
        if (arguments.containsKey("param1") != that.arguments.containsKey("param1")) {
            return false;
        }
        if (getParam1() != null ? !getParam1().equals(that.getParam1()) : that.getParam1() != null) {
            return false;
        }
        if (arguments.containsKey("param2") != that.arguments.containsKey("param2")) {
            return false;
        }
        if (getParam2() != null ? !getParam2().equals(that.getParam2()) : that.getParam2() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: with param1 "a" (hash 97) and param2 null, the result is 31*(31*1+97)+0
        // = 3968.
        result = 31 * result + (getParam1() != null ? getParam1().hashCode() : 0);
        result = 31 * result + (getParam2() != null ? getParam2().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PreLoginFirstFragmentArgs{"
                + "param1=" + getParam1()
                + ", param2=" + getParam2()
                + "}";
    }

    /**
     * A mutable builder whose build copies the map, so one builder can yield several independent
     * instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both parameters are required positionally, but either may be null.
         */
        public Builder(@Nullable String param1, @Nullable String param2) {
            this.arguments.put("param1", param1);
            this.arguments.put("param2", param2);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull PreLoginFirstFragmentArgs original) {
            // Copies the original's map, so both keys carry over.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public PreLoginFirstFragmentArgs build() {
            PreLoginFirstFragmentArgs result = new PreLoginFirstFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setParam1(@Nullable String param1) {
            // Accepts null, matching the nullable getter and the parsing rules.
            this.arguments.put("param1", param1);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setParam2(@Nullable String param2) {
            this.arguments.put("param2", param2);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getParam1() {
            return (String) arguments.get("param1");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getParam2() {
            return (String) arguments.get("param2");
        }
    }
}
