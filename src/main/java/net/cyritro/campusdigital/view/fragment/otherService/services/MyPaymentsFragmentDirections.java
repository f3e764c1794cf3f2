/*
 * Lists the actions leaving the payments screen. There is one argument-free action into a second
 * graph and two global home actions, both taken from NavGraphHomeDirections so they match that
 * graph's definitions.
 */
package net.cyritro.campusdigital.view.fragment.otherService.services;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;
import net.cyritro.campusdigital.R;

public class MyPaymentsFragmentDirections {
    private MyPaymentsFragmentDirections() {
    }

    public static NavDirections actionPaymentsFragmentToSecondGraph() {
        return new ActionOnlyNavDirections(R.id.action_paymentsFragment_to_second_graph);
    }

    /**
     * Both global home actions pass through unchanged; this class adds nothing to them.
     */
    public static NavDirections actionGlobalHomeFragment() {
        return NavGraphHomeDirections.actionGlobalHomeFragment();
    }

    public static NavDirections actionGlobalHomeFragment2() {
        return NavGraphHomeDirections.actionGlobalHomeFragment2();
    }
}
