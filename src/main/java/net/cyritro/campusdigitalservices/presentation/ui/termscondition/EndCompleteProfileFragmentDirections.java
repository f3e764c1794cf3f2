/*
 * Builds the navigation directions that leave the end-of-profile-completion screen toward three
 * destinations: a web page with a required arg_url and an optional arg_title, a menu graph with no
 * arguments, and a carousel banner web view with a nullable url_key. Each action that carries
 * arguments stores them in a private map and builds a Bundle with matching keys when navigation
 * calls getArguments. A null arg_url is rejected both in the constructor and in its setter.
 * Equality and hashing cover the argument values plus the action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;

public class EndCompleteProfileFragmentDirections {
    private EndCompleteProfileFragmentDirections() {
    }

    @NonNull
    public static ActionEndCompleteProfileFragmentToThanYouPageWebFragment actionEndCompleteProfileFragmentToThanYouPageWebFragment(
            @NonNull
            String arg_url, @Nullable
            String arg_title) {
        // The nested constructor is private, so outside this class the action is created through
        // this method, and a null arg_url fails here with IllegalArgumentException before any
        // navigation happens.
        return new
                ActionEndCompleteProfileFragmentToThanYouPageWebFragment(arg_url, arg_title);
    }

    @SuppressWarnings("unused")
    public static class ActionEndCompleteProfileFragmentToThanYouPageWebFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionEndCompleteProfileFragmentToThanYouPageWebFragment(
                @NonNull
                String arg_url, @Nullable
                String arg_title) {
            // @NonNull is only an annotation, so this runtime check is what keeps arg_url from
            // being stored as null.
            if (arg_url == null) {
                throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("arg_url", arg_url);
            // arg_title is stored even when null, so both keys exist from construction onward.
            this.arguments.put("arg_title", arg_title);
        }

        @NonNull
        public ActionEndCompleteProfileFragmentToThanYouPageWebFragment setArgUrl(
                @NonNull
                String arg_url) {
            // Repeats the constructor's check so the non-null rule still holds after later
            // changes, and returns this so that calls can be chained.
            if (arg_url == null) {
                throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("arg_url", arg_url);
            return this;
        }

        @NonNull
        public ActionEndCompleteProfileFragmentToThanYouPageWebFragment setArgTitle(
                @Nullable
                String arg_title) {
            this.arguments.put("arg_title", arg_title);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are present after construction, so both branches run, and a null title
            // reaches the Bundle as an explicit null under arg_title.
            if (arguments.containsKey("arg_url")) {
                String arg_url = (String) arguments.get("arg_url");
                __result.putString("arg_url", arg_url);
            }
            if (arguments.containsKey("arg_title")) {
                String arg_title = (String) arguments.get("arg_title");
                __result.putString("arg_title", arg_title);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_endCompleteProfileFragment_to_thanYouPageWebFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getArgUrl() {
            // Returns non-null in practice because both the constructor and setArgUrl reject null
            // before storing.
            return (String) arguments.get("arg_url");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getArgTitle() {
            return (String) arguments.get("arg_title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEndCompleteProfileFragmentToThanYouPageWebFragment that = (ActionEndCompleteProfileFragmentToThanYouPageWebFragment) object;
            // Fields are compared in a fixed order (url, then title, then action id) and the first
            // mismatch returns false; a null value equals only another null.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example with url "a" (hash 97) and a null title: 31*1+97 = 128, then 31*128+0 =
            // 3968, then 31*3968 + actionId.
            result = 31 * result + (getArgUrl() != null ? getArgUrl().hashCode() : 0);
            result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEndCompleteProfileFragmentToThanYouPageWebFragment(actionId=" + getActionId() + "){"
                    + "argUrl=" + getArgUrl()
                    + ", argTitle=" + getArgTitle()
                    + "}";
        }
    }

    @NonNull
    public static NavDirections actionEndCompleteProfileFragmentToCampusDigitalServicesNavGraphMenu() {
        // Carries no arguments, so the target graph gets an empty argument bundle.
        return new
                ActionOnlyNavDirections(R.id.action_endCompleteProfileFragment_to_campus_digital_services_nav_graph_menu);
    }

    @NonNull
    public static ActionEndCompleteProfileFragmentToCarouselBannerWebView
    actionEndCompleteProfileFragmentToCarouselBannerWebView(
            @Nullable
            String url_key) {
        return new
                ActionEndCompleteProfileFragmentToCarouselBannerWebView(url_key);
    }

    @SuppressWarnings("unused")
    public static class ActionEndCompleteProfileFragmentToCarouselBannerWebView implements NavDirections {
        /**
         * Same layout as the other url_key action: the constructor always inserts url_key, so
         * getArguments always writes it, possibly as null.
         */
        private final HashMap arguments = new HashMap();

        private ActionEndCompleteProfileFragmentToCarouselBannerWebView(
                @Nullable
                String url_key) {
            this.arguments.put("url_key", url_key);
        }

        @NonNull
        public ActionEndCompleteProfileFragmentToCarouselBannerWebView setUrlKey(
                @Nullable
                String url_key) {
            this.arguments.put("url_key", url_key);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("url_key")) {
                String url_key = (String) arguments.get("url_key");
                __result.putString("url_key", url_key);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The navigation controller matches this resource id against an action in the graph;
            // equals and hashCode also include it.
            return R.id.action_endCompleteProfileFragment_to_carouselBannerWebView;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getUrlKey() {
            return (String) arguments.get("url_key");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEndCompleteProfileFragmentToCarouselBannerWebView that = (ActionEndCompleteProfileFragmentToCarouselBannerWebView) object;
            if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
                return false;
            }
            if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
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
            result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
            // With a null url_key this gives 961 + the action id, the same formula as the other
            // url_key actions.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEndCompleteProfileFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
                    + "urlKey=" + getUrlKey()
                    + "}";
        }
    }
}
