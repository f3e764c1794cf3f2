/*
 * Defines the legal terms types and maps them between raw strings, screen names and origin
 * strings. Only exact matches of the two raw constants give a real type; everything else becomes
 * None.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

enum class LegalTermsType {
    Financial, NoFinancial, None;

    companion object {

        private const val LEGAL_TERM_TYPE_EXTERNAL = "uh"
        private const val LEGAL_TERM_TYPE_INTERNAL = "bl"

        /**
         * Comparison is exact and case-sensitive, so "BL", an empty string or any unknown value
         * maps to None.
         */
        internal fun stringToLegalTermsType(string: String): LegalTermsType {
            return if (string == LEGAL_TERM_TYPE_INTERNAL) {
                Financial
            } else if (string == LEGAL_TERM_TYPE_EXTERNAL) {
                NoFinancial
            } else {
                None
            }
        }

        /**
         * Declared on a nullable receiver, so both null and None give "Not Assigned".
         */
        internal fun LegalTermsType?.toTermsConditionScreenName(): String {
            return when (this) {
                Financial -> "Financial"
                NoFinancial -> "No Financial"
                else -> "Not Assigned"
            }
        }

        /**
         * None maps to an empty string, so callers get no origin for unassigned types.
         */
        internal fun LegalTermsType.toOriginType(): String {
            return when (this) {
                Financial -> "campusBenefitFinancial"
                NoFinancial -> "campusBenefitNoFinancial"
                else -> ""
            }
        }

    }
}
