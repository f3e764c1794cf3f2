/*
 * Builds the navigation actions that leave the menu screen, each as a NavDirections object handed
 * to a NavController. Most wrap one action id from R.id in an ActionOnlyNavDirections and carry no
 * arguments. The global menu action is delegated to NavGraphMenuDirections, so both classes yield
 * the same action. ActionFragmentToServiceActivity is the one action that carries data: it keeps
 * its widget list in a map and only turns it into a Bundle when the navigator calls getArguments.
 */
package net.cyritro.campusdigital.view.fragment.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.NavGraphMenuDirections;
import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;

public class MenuFragmentDirections {
    /**
     * Private constructor, because the class only holds static factory methods.
     */
    private MenuFragmentDirections() {
    }

    public static NavDirections actionMenuFragmentToVersionsFragment() {
        return new ActionOnlyNavDirections(R.id.action_menuFragment_to_versionsFragment);
    }

    public static NavDirections actionMenuFragmentToNavigation() {
        return new ActionOnlyNavDirections(R.id.action_menuFragment_to_navigation);
    }

    /**
     * The only way to obtain this action from outside, since its constructor is private; the
     * widget list is required and is checked for null there.
     */
    public static ActionFragmentToServiceActivity actionFragmentToServiceActivity(
            @NonNull WidgetsListParcelable keyListWidgets) {
        return new ActionFragmentToServiceActivity(keyListWidgets);
    }

    public static NavDirections actionMenuFragmentToCampusDigitalServicesMenuContainerNavGraph() {
        return new ActionOnlyNavDirections(R.id.action_menuFragment_to_campus_digital_services_menu_container_nav_graph);
    }

    public static NavDirections actionMenuFragmentToNavGraphTermsCondition() {
        return new ActionOnlyNavDirections(R.id.action_menuFragment_to_nav_graph_terms_condition);
    }

    /**
     * Returns whatever NavGraphMenuDirections builds, so callers using either class navigate with
     * the same action.
     */
    public static NavDirections actionGlobalMenuFragment() {
        return NavGraphMenuDirections.actionGlobalMenuFragment();
    }

    /**
     * Navigation action toward the service activity. It carries one required argument under the
     * key "key_list_widgets", and its equality and hash cover that argument plus the action id.
     */
    public static class ActionFragmentToServiceActivity implements NavDirections {
        /**
         * Maps each argument name to its value under the same key the Bundle uses; the map is raw,
         * so values are cast on read.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFragmentToServiceActivity(@NonNull WidgetsListParcelable keyListWidgets) {
            // Checked at runtime because @NonNull is only an annotation and does not stop a Java
            // caller from passing null.
            if (keyListWidgets == null) {
                throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key_list_widgets", keyListWidgets);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionFragmentToServiceActivity setKeyListWidgets(
                @NonNull WidgetsListParcelable keyListWidgets) {
            // Same check as the constructor, so the stored list never becomes null; the list is
            // replaced on this instance, which is returned so calls can chain.
            if (keyListWidgets == null) {
                throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("key_list_widgets", keyListWidgets);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes made to it do not flow back into this
            // action.
            Bundle __result = new Bundle();
            // The constructor always stores the key, so this branch runs for every instance built
            // through the factory.
            if (arguments.containsKey("key_list_widgets")) {
                WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
                // The storage method follows the declared type WidgetsListParcelable: a Parcelable
                // type goes in with putParcelable, a Serializable one with putSerializable, and a
                // type that is neither makes the call throw UnsupportedOperationException.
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

        @SuppressWarnings("unchecked")
        @NonNull
        public WidgetsListParcelable getKeyListWidgets() {
            // Cast from the raw map; the constructor and the setter both reject null, so this does
            // not return null.
            return (WidgetsListParcelable) arguments.get("key_list_widgets");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            ActionFragmentToServiceActivity that = (ActionFragmentToServiceActivity) object;
            // Compares key presence first, then the widget lists with equals, then the action id,
            // so two actions holding equal lists are equal.
            if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
                return false;
            }
            if (getKeyListWidgets() != null ? !getKeyListWidgets().equals(that.getKeyListWidgets()) : that.getKeyListWidgets() != null) {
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
            // Uses the usual 31-multiplier combination: with list hash h and action id a, the
            // result is 31*(31*1+h)+a, that is 961+31h+a.
            result = 31 * result + (getKeyListWidgets() != null ? getKeyListWidgets().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentToServiceActivity(actionId=" + getActionId() + "){"
                    + "keyListWidgets=" + getKeyListWidgets()
                    + "}";
        }

        @Override
        public int getActionId() {
            // A fixed id, so every instance of this action targets the same destination.
            return R.id.action_fragment_to_serviceActivity;
        }
    }
}
