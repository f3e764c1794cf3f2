/*
 * Supplies the navigation actions out of the other-service screen: an argument-free action to the
 * payments screen, and the global action built by NavGraphOtherServiceDirections.
 */
package net.cyritro.campusdigital.view.fragment.otherService;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphOtherServiceDirections;
import net.cyritro.campusdigital.R;

public class OtherServiceFragmentDirections {
    private OtherServiceFragmentDirections() {
    }

    public static NavDirections actionOtherServiceFragmentToMyPaymentsFragment() {
        return new ActionOnlyNavDirections(R.id.action_otherServiceFragment_to_myPaymentsFragment);
    }

    /**
     * Returns that graph's own action class rather than plain NavDirections, so callers keep
     * access to its specific type.
     */
    public static NavGraphOtherServiceDirections.ActionGlobalOtherServiceFragment actionGlobalOtherServiceFragment() {
        return NavGraphOtherServiceDirections.actionGlobalOtherServiceFragment();
    }
}
