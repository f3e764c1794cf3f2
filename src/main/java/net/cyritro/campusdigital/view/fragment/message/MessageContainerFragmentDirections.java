/*
 * Supplies the navigation actions out of the message container screen. There are two argument-free
 * actions, each wrapping one action id in ActionOnlyNavDirections, plus the global action taken
 * from NavGraphNotificationDirections.
 */
package net.cyritro.campusdigital.view.fragment.message;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphNotificationDirections;
import net.cyritro.campusdigital.R;

public class MessageContainerFragmentDirections {
    private MessageContainerFragmentDirections() {
    }

    public static NavDirections actionMessageContainerFragmentToBannerWebViewFragment2() {
        return new ActionOnlyNavDirections(R.id.action_messageContainerFragment_to_bannerWebViewFragment2);
    }

    public static NavDirections actionMessageContainerFragmentToMessageWebViewFragment() {
        return new ActionOnlyNavDirections(R.id.action_messageContainerFragment_to_messageWebViewFragment);
    }

    /**
     * Delegates so that this action and the one in NavGraphNotificationDirections stay identical.
     */
    public static NavDirections actionGlobalMessageContainerFragment() {
        return NavGraphNotificationDirections.actionGlobalMessageContainerFragment();
    }
}
