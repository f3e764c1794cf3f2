/*
 * Exposes only the global action back to the message container, delegating to
 * NavGraphNotificationDirections so it matches the action the container itself offers.
 */
package net.cyritro.campusdigital.view.fragment.message;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphNotificationDirections;

public class MessageWebViewFragmentDirections {
    private MessageWebViewFragmentDirections() {
    }

    public static NavDirections actionGlobalMessageContainerFragment() {
        return NavGraphNotificationDirections.actionGlobalMessageContainerFragment();
    }
}
