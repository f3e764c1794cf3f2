/*
 * Chooses which consent checkboxes to show, based on the legal terms type and on which consents
 * the user already has. Each checkbox's type string is matched by substring.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits

object TermsConditionsHelper {

    /**
     * Returns a new list in input order; a checkbox is kept if its type contains the substring.
     * Example: Financial with a user without terms and types ["allowed","comercial","other"] gives
     * the first two. Any other terms type gives an empty list.
     */
    fun getFilteredCheckBoxList(
        legalTermsType: LegalTermsType,
        user: UserSantanderBenefits,
        checkBoxList: List<Checkbox>
    ): List<Checkbox> {
        val consentIdList: MutableList<Checkbox> = mutableListOf()
        when (legalTermsType) {
            LegalTermsType.Financial -> {
                // Users with accepted terms only get the commercial checkboxes, if still missing
                if (user.userHasTerms()) {
                    if (!user.userHasCommercial()) {
                        for (item in checkBoxList) {
                            if (item.type.contains("comercial")) {
                                consentIdList.add(item)
                            }
                        }
                    }
                } else {
                    for (item in checkBoxList) {
                        if (item.type.contains("allowed") || item.type.contains("comercial")) {
                            consentIdList.add(item)
                        }
                    }
                }
            }

            LegalTermsType.NoFinancial -> {
                // Only users without accepted terms get the allowed checkboxes
                if (!user.userHasTerms()) {
                    for (item in checkBoxList) {
                        if (item.type.contains("allowed")) {
                            consentIdList.add(item)
                        }
                    }
                }
            }

            else -> {}
        }
        return consentIdList
    }
}
