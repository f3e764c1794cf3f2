/*
 * Builds the navigation directions that leave the complete-profile screen. One action carries no
 * arguments. The other carries a nullable url_key string, keeps it in a map, and copies it into a
 * Bundle when the navigation controller asks for the arguments. That action also defines value
 * equality over the argument and the action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;

public class CompleteProfileFragmentDirections {
    private CompleteProfileFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionCompleteProfileFragmentToEndCompleteProfileFragment() {
        // ActionOnlyNavDirections carries only the action id with an empty argument bundle, so the
        // destination gets no values from this call.
        return new ActionOnlyNavDirections(R.id.action_completeProfileFragment_to_endCompleteProfileFragment);
    }

    @NonNull
    public static ActionCompleteProfileFragmentToCarouselBannerWebView actionCompleteProfileFragmentToCarouselBannerWebView(
            @Nullable
            String url_key) {
        return new
                ActionCompleteProfileFragmentToCarouselBannerWebView(url_key);
    }

    @SuppressWarnings("unused")
    public static class ActionCompleteProfileFragmentToCarouselBannerWebView implements NavDirections {
        /**
         * Holds argument values under the same string keys that getArguments writes. The
         * constructor always puts url_key, so the key is present even when its value is null.
         */
        private final HashMap arguments = new HashMap();

        private ActionCompleteProfileFragmentToCarouselBannerWebView(
                @Nullable
                String url_key) {
            this.arguments.put("url_key", url_key);
        }

        @NonNull
        public ActionCompleteProfileFragmentToCarouselBannerWebView setUrlKey(
                @Nullable
                String url_key) {
            this.arguments.put("url_key", url_key);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Because the constructor always stores url_key, this check passes for every instance,
            // and a null value is written to the Bundle as an explicit null entry.
            if (arguments.containsKey("url_key")) {
                String url_key = (String) arguments.get("url_key");
                __result.putString("url_key", url_key);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_completeProfileFragment_to_carouselBannerWebView;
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
            ActionCompleteProfileFragmentToCarouselBannerWebView that = (ActionCompleteProfileFragmentToCarouselBannerWebView) object;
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
            // Uses the usual multiply-by-31 mixing: with a null url_key the first step gives
            // 31*1+0 = 31, and the next gives 31*31 + actionId = 961 + actionId.
            result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCompleteProfileFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
                    + "urlKey=" + getUrlKey()
                    + "}";
        }
    }
}
