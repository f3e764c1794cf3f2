/*
 * Provides the two argument-free navigation actions out of the second pre-login screen, each
 * wrapping one action id in ActionOnlyNavDirections with an empty arguments Bundle.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class PreLoginSecondFragmentDirections {
    private PreLoginSecondFragmentDirections() {
    }

    public static NavDirections actionPreLoginSecondFragmentToLoadingResponseFragment() {
        return new ActionOnlyNavDirections(R.id.action_preLoginSecondFragment_to_loadingResponseFragment);
    }

    public static NavDirections actionPreLoginSecondFragmentToVersionsFragment2() {
        return new ActionOnlyNavDirections(R.id.action_preLoginSecondFragment_to_versionsFragment2);
    }
}
