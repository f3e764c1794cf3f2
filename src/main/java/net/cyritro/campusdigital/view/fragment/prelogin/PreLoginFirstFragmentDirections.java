/*
 * Provides the single navigation action out of the first pre-login screen, an argument-free action
 * wrapping one action id.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class PreLoginFirstFragmentDirections {
    private PreLoginFirstFragmentDirections() {
    }

    public static NavDirections actionPreLoginFirstFragmentToLoadingResponseFragment() {
        return new ActionOnlyNavDirections(R.id.action_preLoginFirstFragment_to_loadingResponseFragment);
    }
}
