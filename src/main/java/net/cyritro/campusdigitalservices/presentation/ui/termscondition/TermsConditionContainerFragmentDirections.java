/*
 * Provides the single exit action from the terms-and-conditions container screen toward the
 * services screen; it carries no arguments, so the destination receives an empty Bundle.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class TermsConditionContainerFragmentDirections {
    private TermsConditionContainerFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionTermsConditionContainerFragmentToServicesFragment() {
        return new ActionOnlyNavDirections(R.id.action_termsConditionContainerFragment_to_servicesFragment);
    }
}
